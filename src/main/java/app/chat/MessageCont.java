package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for handleSendInputText on the web summary view model.
 */
public final class MessageCont extends ContinuationImpl {
    public Object result;
    public int label;
    public final WebSummaryViewModel owner;

    public MessageCont(WebSummaryViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspending method it is being resumed with this continuation.
        label |= 0x80000000;
        // The null input is ignored on resume; the method reads its state from here.
        return owner.handleSendInputText(null, this);
    }
}
