/*
 * Suspension frame for MultiImageSummaryTask.loopGetUploadProgress that keeps a resumed result, a
 * step label and a task slot. Resuming stores the value, sets label's sign bit and calls the loop
 * again on the constructor's task with this frame.
 */
package app.chat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class UploadProgressContinuation extends ContinuationImpl {
    public Object result;
    public MultiImageSummaryTask owner;
    public int label;
    public final MultiImageSummaryTask sourceOwner;

    public UploadProgressContinuation(MultiImageSummaryTask owner, Continuation continuation) {
        super(continuation);
        this.sourceOwner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return sourceOwner.loopGetUploadProgress(this);
    }
}
