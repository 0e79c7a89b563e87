/*
 * Resume state for NetworkRepository.uploadFile: the owning repository, the value delivered on
 * resume and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#uploadFile}; resuming re-enters that call.
 */
public final class UploadFileContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public UploadFileContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit; a label of 0 becomes -2147483648
        // before uploadFile is called again.
        this.label |= Integer.MIN_VALUE;
        return owner.uploadFile(null, this);
    }
}
