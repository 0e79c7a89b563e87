/*
 * Resume state for NetworkRepository.loadPayPackages: the owning repository, the value it was
 * resumed with and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#loadPayPackages}; resuming re-enters that call.
 */
public final class PayPackagesAltContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public PayPackagesAltContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // OR with Integer.MIN_VALUE sets only the sign bit; a label of 1 becomes -2147483647, and
        // repeating the OR changes nothing.
        this.label |= Integer.MIN_VALUE;
        return owner.loadPayPackages(this);
    }
}
