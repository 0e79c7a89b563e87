/*
 * Resume state for DbRepository.queryWithOptions: the owning repository, the value delivered on
 * resume and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link DbRepository#queryWithOptions}; resuming re-enters that call.
 */
public final class QueryWithOptionsContinuation extends ContinuationImpl {
    public final DbRepository owner;
    public Object result;
    public int label;

    public QueryWithOptionsContinuation(DbRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit and keeps the low bits, so a label of 1 becomes -2147483647 before
        // queryWithOptions is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return owner.queryWithOptions(null, null, 0, 0, null, null, 0, 0, this);
    }
}
