/*
 * Holds the resumable state for BaseChatViewModel.loadMoreMessages; on resume it saves the result
 * and calls that function again with itself.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadMoreMessagesContinuation extends ContinuationImpl {

    public Object result;
    public final BaseChatViewModel this$0;

    public int state;

    public LoadMoreMessagesContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, the flag Kotlin's suspend convention uses to mark a continuation as
        // resumed; the lower bits keep the saved step.
        this.state |= Integer.MIN_VALUE;
        return BaseChatViewModel.loadMoreMessages(this.this$0, this);
    }
}
