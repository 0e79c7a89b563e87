package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for the suspending sendMessage; the label carries the resume state across
 * suspensions.
 */
public final class ReplaceStateCont extends ContinuationImpl {
    public Object result;
    public int label;
    public final BaseChatViewModel owner;

    public ReplaceStateCont(BaseChatViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspending method it is being resumed with this continuation.
        label |= 0x80000000;
        // Arguments are placeholders on resume; sendMessage restores its state from this
        // continuation.
        return owner.sendMessage(null, false, null, this);
    }
}
