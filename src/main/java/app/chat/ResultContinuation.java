/*
 * Holds resumable state for BaseChatViewModel.handlePageInitiated; each resume saves the result
 * and calls the function again with this.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {

    public Object result;

    public final BaseChatViewModel this$0;

    public int state;

    public ResultContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as resumed; lower bits hold the saved step.
        this.state |= Integer.MIN_VALUE;
        return BaseChatViewModel.handlePageInitiated(this.this$0, this);
    }
}
