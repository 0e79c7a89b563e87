package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for the suspending handleChaseSend; it holds the resume value and the state label
 * between suspensions.
 */
public final class SendStateCont extends ContinuationImpl {
    public Object result;
    public int label;
    public final BaseChatViewModel owner;

    public SendStateCont(BaseChatViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspending method it is being resumed with this continuation.
        label |= 0x80000000;
        // The null argument is expected; the method reads its real inputs back from this
        // continuation.
        return BaseChatViewModel.handleChaseSend(owner, null, this);
    }
}
