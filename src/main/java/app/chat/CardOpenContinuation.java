/*
 * Keeps BaseChatViewModel.handleStopReply resumable by holding a view model reference and the
 * latest resume value. Resuming stores the value, sets the sign bit of signState, and re-enters
 * the method with null and this frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CardOpenContinuation extends ContinuationImpl {
    public BaseChatViewModel presenter;

    public final BaseChatViewModel outer;
    public Object result;
    public int signState;

    public CardOpenContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.outer = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signState |= Integer.MIN_VALUE;
        return BaseChatViewModel.handleStopReply(this.outer, null, this);
    }
}
