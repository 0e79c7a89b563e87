/*
 * Resume state for NetworkRepository.fetchWithRetrofitResponse: the repository it belongs to, the
 * resumed value and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#fetchWithRetrofitResponse}; resuming re-enters that call.
 */
public final class RefreshVipInfoContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public RefreshVipInfoContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is set, so a label of 2 becomes -2147483646 before
        // fetchWithRetrofitResponse is called again.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchWithRetrofitResponse(this);
    }
}
