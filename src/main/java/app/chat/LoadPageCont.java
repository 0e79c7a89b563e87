package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for initialize. The owner field is a slot the suspending method fills, separate
 * from sourceOwner.
 */
public final class LoadPageCont extends ContinuationImpl {
    public BaseChatViewModel owner;
    public Object result;
    public final BaseChatViewModel sourceOwner;
    public int label;

    public LoadPageCont(BaseChatViewModel sourceOwner, Continuation continuation) {
        super(continuation);
        this.sourceOwner = sourceOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspending method it is being resumed with this continuation.
        label |= 0x80000000;
        // Resuming re-enters initialize, which continues from the saved label.
        return sourceOwner.initialize(this);
    }
}
