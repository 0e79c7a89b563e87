/*
 * Resume state for DbRepository.fetchFromDb: the owning repository, the last resumed value and an
 * int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link DbRepository#fetchFromDb}; resuming re-enters that call.
 */
public final class FetchFromDbContinuation extends ContinuationImpl {
    public final DbRepository owner;
    public Object result;
    public int label;

    public FetchFromDbContinuation(DbRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit and keeps the low bits; a label of 1 becomes -2147483647 before
        // fetchFromDb is re-entered.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchFromDb(null, this);
    }
}
