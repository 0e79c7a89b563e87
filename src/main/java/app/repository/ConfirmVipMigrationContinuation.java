/*
 * Resume state for NetworkRepository.requestByToken: the owning repository, the last resumed value
 * and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#requestByToken}; resuming re-enters that call.
 */
public final class ConfirmVipMigrationContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public ConfirmVipMigrationContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit changes, so a label of 1 becomes -2147483647 and the low bits survive
        // into the re-entered call.
        this.label |= Integer.MIN_VALUE;
        return owner.requestByToken(null, this);
    }
}
