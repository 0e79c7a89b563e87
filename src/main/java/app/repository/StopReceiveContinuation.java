/*
 * Resume state for NetworkRepository.stopReceive: the owning repository, the last resumed value
 * and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#stopReceive}; resuming re-enters that call.
 */
public final class StopReceiveContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public StopReceiveContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit without touching the low bits, so a label of 2 becomes -2147483646
        // before stopReceive runs again.
        this.label |= Integer.MIN_VALUE;
        return owner.stopReceive(null, this);
    }
}
