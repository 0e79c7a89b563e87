/*
 * Resume state for NetworkRepository.getPayPackages: the repository it belongs to, the last
 * resumed value and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#getPayPackages}; resuming re-enters that call.
 */
public final class PayPackagesContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public PayPackagesContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so a label of 3 becomes -2147483645, and getPayPackages'
        // return value goes back to the resumer.
        this.label |= Integer.MIN_VALUE;
        return owner.getPayPackages(this);
    }
}
