/*
 * Resume state for NetworkRepository.deleteMessageHistory: the repository it belongs to, the
 * resumed value and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#deleteMessageHistory}; resuming re-enters that call.
 */
public final class DeleteMessageHistoryContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public DeleteMessageHistoryContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit without touching the low bits; a label of 2 becomes -2147483646 before
        // deleteMessageHistory runs again.
        this.label |= Integer.MIN_VALUE;
        return owner.deleteMessageHistory(null, this);
    }
}
