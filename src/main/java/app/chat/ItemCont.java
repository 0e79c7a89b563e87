package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for handleSendWithModel, holding the resume value and state label.
 */
public final class ItemCont extends ContinuationImpl {
    public Object result;
    public int label;
    public final BaseChatViewModel owner;

    public ItemCont(BaseChatViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspending method it is being resumed with this continuation.
        label |= 0x80000000;
        // The null argument is ignored on resume; the saved state lives in this continuation.
        return BaseChatViewModel.handleSendWithModel(owner, null, this);
    }
}
