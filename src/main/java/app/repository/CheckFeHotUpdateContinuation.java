/*
 * Resume state for NetworkRepository.fetchFeHotUpdate: the repository it belongs to, the last
 * resumed value and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#fetchFeHotUpdate}; resuming re-enters that call.
 */
public final class CheckFeHotUpdateContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public CheckFeHotUpdateContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is set, so a label of 0 becomes -2147483648 before fetchFeHotUpdate is
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchFeHotUpdate(null, this);
    }
}
