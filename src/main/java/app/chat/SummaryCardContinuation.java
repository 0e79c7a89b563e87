/*
 * Resumable state for BookSummaryChatViewModel.loopGetSummaryStatus; each resume records the
 * result, marks itself and calls that method again on the same view model.
 */
package app.chat;

import com.quadalio.aihomework.data.database.MessageContent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SummaryCardContinuation extends ContinuationImpl {
    public BookSummaryChatViewModel owner;

    public Object result;

    public final BookSummaryChatViewModel this$0;

    /**
     * Card held for the resumed method.
     */
    public MessageContent.SummaryDetailCard card;
    public int state;

    public SummaryCardContinuation(BookSummaryChatViewModel bookSummaryChatViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = bookSummaryChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set to mark a resumption; lower bits keep the step.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.loopGetSummaryStatus(this);
    }
}
