/*
 * Holds the paused state of MultiImageSummaryTask.sendSummaryText. When resumed, invokeSuspend
 * records the value, marks state as resuming and calls sendSummaryText again.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SendSummaryTextContinuation extends ContinuationImpl {

    public final MultiImageSummaryTask owner;

    public Object result;

    public int state;

    public SendSummaryTextContinuation(MultiImageSummaryTask owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag tells the suspend function that it is being resumed
        this.state |= Integer.MIN_VALUE;
        // The null second argument is passed on resume.
        return MultiImageSummaryTask.sendSummaryText(this.owner, null, this);
    }
}
