/*
 * Resume state for NetworkRepository.uploadImage: the owning repository, the last resumed value
 * and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#uploadImage}; resuming re-enters that call.
 */
public final class UploadImageContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public UploadImageContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit and keeps the low bits, so a label of 3 becomes -2147483645, and
        // uploadImage's result goes back to the resumer.
        this.label |= Integer.MIN_VALUE;
        return owner.uploadImage(null, null, this);
    }
}
