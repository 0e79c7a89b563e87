/*
 * Resume state for NetworkRepository.getGradePackage: the owning repository, the last resumed
 * value and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#getGradePackage}; resuming re-enters that call.
 */
public final class GradePackageContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public GradePackageContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit while keeping the low bits; a label of 1 becomes -2147483647 before
        // getGradePackage is called again.
        this.label |= Integer.MIN_VALUE;
        return owner.getGradePackage(0, this);
    }
}
