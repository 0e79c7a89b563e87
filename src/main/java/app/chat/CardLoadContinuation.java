/*
 * Keeps BaseChatViewModel.handleMessageRenderFinished resumable by holding the view model and the
 * latest resume value. On each resume it stores that value, sets the sign bit of signState, and
 * calls the method again with null and this frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CardLoadContinuation extends ContinuationImpl {
    public BaseChatViewModel presenter;

    public final BaseChatViewModel outer;
    public Object result;
    public int signState;

    public CardLoadContinuation(BaseChatViewModel baseChatViewModel, Continuation continuation) {
        super(continuation);
        this.outer = baseChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signState |= Integer.MIN_VALUE;
        return BaseChatViewModel.handleMessageRenderFinished(this.outer, null, this);
    }
}
