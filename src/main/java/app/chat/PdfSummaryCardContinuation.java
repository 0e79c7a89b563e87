/*
 * Lets PdfSummaryChatViewModel.insertSummaryMessages pause and resume. Each resume records the
 * value passed in, sets the sign bit of signState, and calls insertSummaryMessages on the outer
 * view model with this frame as its only argument.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessageManager;
import com.quadalio.aihomework.data.database.Message;
import com.quadalio.aihomework.data.database.MessageContent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Saved state for insertSummaryMessages, holding the card, the message and the manager across
 * suspensions.
 */
public final class PdfSummaryCardContinuation extends ContinuationImpl {
    public MessageContent.PdfSummaryCard card;
    public Object result;
    public Message message;
    public MessageManager manager;
    /**
     * This is a writable view model reference kept apart from the final outer field set in the
     * constructor.
     */
    public PdfSummaryChatViewModel owner;

    public final PdfSummaryChatViewModel outer;
    public int signState;

    public PdfSummaryCardContinuation(PdfSummaryChatViewModel pdfSummaryChatViewModel,
                                      Continuation continuation) {
        super(continuation);
        this.outer = pdfSummaryChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.signState |= Integer.MIN_VALUE;
        return this.outer.insertSummaryMessages(this);
    }
}
