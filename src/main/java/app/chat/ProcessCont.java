package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for the suspending handleSendInputText on the book summary view model.
 */
public final class ProcessCont extends ContinuationImpl {
    public Object result;
    public int label;
    public final BookSummaryChatViewModel owner;

    public ProcessCont(BookSummaryChatViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspending method it is being resumed with this continuation.
        label |= 0x80000000;
        // The null input is ignored on resume; state comes from this continuation.
        return owner.handleSendInputText(null, this);
    }
}
