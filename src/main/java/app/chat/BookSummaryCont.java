/*
 * Holds the paused state of BookSummaryChatViewModel.sendBookSummaryCard between suspension
 * points, so a resumed call carries on from its recorded step instead of starting over.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessageManager;
import com.quadalio.aihomework.data.database.Message;
import com.quadalio.aihomework.data.database.MessageContent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookSummaryCont extends ContinuationImpl {
    /**
     * These are locals saved while the method is suspended: the view model, the card, the message
     * manager and the message. The method reads them back when it is resumed.
     */
    public BookSummaryChatViewModel owner;
    public MessageContent.BookSummaryCard card;
    public MessageManager manager;
    public Message message;
    public Object result;
    public int label;
    public final BookSummaryChatViewModel sourceOwner;

    public BookSummaryCont(BookSummaryChatViewModel sourceOwner, Continuation continuation) {
        super(continuation);
        this.sourceOwner = sourceOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspending method it is being resumed with this continuation.
        label |= 0x80000000;
        // The static method is re-entered with this same object, so it can read label and the
        // saved fields.
        return BookSummaryChatViewModel.sendBookSummaryCard(sourceOwner, this);
    }
}
