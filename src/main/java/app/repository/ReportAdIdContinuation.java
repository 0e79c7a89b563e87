/*
 * Resume state for NetworkRepository.reportAdId: the owning repository, the value it was resumed
 * with and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#reportAdId}; resuming re-enters that call.
 */
public final class ReportAdIdContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public ReportAdIdContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit while keeping the low bits; a label of 1 becomes -2147483647 before
        // reportAdId is re-entered.
        this.label |= Integer.MIN_VALUE;
        return owner.reportAdId(null, this);
    }
}
