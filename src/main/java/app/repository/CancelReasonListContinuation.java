/*
 * Resume state for NetworkRepository.fetchCancelReasonList: the repository it belongs to, the
 * resumed value and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#fetchCancelReasonList}; resuming re-enters that call.
 */
public final class CancelReasonListContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public CancelReasonListContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is added; a label of 3 becomes -2147483645, and the value of
        // fetchCancelReasonList is returned to the resumer.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchCancelReasonList(0, this);
    }
}
