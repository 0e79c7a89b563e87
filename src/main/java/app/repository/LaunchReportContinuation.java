/*
 * Resume state for NetworkRepository.launchReport: the owning repository, the last resumed value
 * and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#launchReport}; resuming re-enters that call.
 */
public final class LaunchReportContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public LaunchReportContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit and keeps the low bits, so a label of 1 becomes -2147483647 before
        // launchReport is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return owner.launchReport(0, null, null, 0L, null, null, 0, null, this);
    }
}
