/*
 * Resume state for NetworkRepository.fetchActivityConfig: the repository it belongs to, the value
 * it was resumed with, and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#fetchActivityConfig}; resuming re-enters that call.
 */
public final class ActivityConfigContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public ActivityConfigContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit and keeps the low bits, so a label of 1 becomes -2147483647 before
        // fetchActivityConfig is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchActivityConfig(0, this);
    }
}
