/*
 * Holds the paused state of ReadingTaskChatViewModel.onSummaryFinished so that a resumed call
 * continues from its recorded step.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SummaryFinishedCont extends ContinuationImpl {
    /**
     * The view model is saved here while onSummaryFinished is suspended.
     */
    public ReadingTaskChatViewModel owner;
    public Object result;
    public int label;
    public final ReadingTaskChatViewModel sourceOwner;

    public SummaryFinishedCont(ReadingTaskChatViewModel sourceOwner, Continuation continuation) {
        super(continuation);
        this.sourceOwner = sourceOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspending method it is being resumed with this continuation.
        label |= 0x80000000;
        // The same object is passed back in, so the method can recognise the resume and read
        // label.
        return sourceOwner.onSummaryFinished(this);
    }
}
