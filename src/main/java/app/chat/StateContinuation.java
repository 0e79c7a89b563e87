/*
 * Resumable state for BaseChatViewModel.handleFloatSearch; on resume it saves the result, marks
 * itself and re-enters that function.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public final BaseChatViewModel this$0;

    public int state;

    public StateContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption; lower bits keep the saved step.
        this.state |= Integer.MIN_VALUE;
        return BaseChatViewModel.handleFloatSearch(this.this$0, null, this);
    }
}
