/*
 * Keeps the resumable state for BookSummaryChatViewModel.loopGetUploadProgress, storing the result
 * and re-entering that method each time it resumes.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SummaryStateContinuation extends ContinuationImpl {
    public BookSummaryChatViewModel owner;

    public Object result;
    public final BookSummaryChatViewModel this$0;

    public int state;

    public SummaryStateContinuation(BookSummaryChatViewModel bookSummaryChatViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = bookSummaryChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumption; the lower bits hold the saved step.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.loopGetUploadProgress(this);
    }
}
