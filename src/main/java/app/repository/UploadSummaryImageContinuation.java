/*
 * Resume state for NetworkRepository.uploadSummaryImage: the repository it belongs to, the resumed
 * value and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#uploadSummaryImage}; resuming re-enters that call.
 */
public final class UploadSummaryImageContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public UploadSummaryImageContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit changes, so a label of 1 becomes -2147483647, and a label already
        // negative stays exactly as it was.
        this.label |= Integer.MIN_VALUE;
        return owner.uploadSummaryImage(null, this);
    }
}
