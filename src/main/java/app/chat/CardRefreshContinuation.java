/*
 * Resume frame for BaseChatViewModel.handleStopBtn that holds only the outer view model, the
 * latest resume value and signState. Each resume sets the sign bit and calls the method again with
 * null and this frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CardRefreshContinuation extends ContinuationImpl {
    public Object result;

    public final BaseChatViewModel outer;
    public int signState;

    public CardRefreshContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.outer = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signState |= Integer.MIN_VALUE;
        return BaseChatViewModel.handleStopBtn(this.outer, null, this);
    }
}
