/*
 * Resume frame for PdfSummaryChatViewModel.handleSendInputText. It records the resume value, sets
 * the sign bit of signState, and calls that instance method on the outer view model with null as
 * its first argument.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MessageLoadContinuation extends ContinuationImpl {
    public Object result;

    public final PdfSummaryChatViewModel outer;
    public int signState;

    public MessageLoadContinuation(PdfSummaryChatViewModel pdfSummaryChatViewModel,
                                   Continuation continuation) {
        super(continuation);
        this.outer = pdfSummaryChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signState |= Integer.MIN_VALUE;
        return this.outer.handleSendInputText(null, this);
    }
}
