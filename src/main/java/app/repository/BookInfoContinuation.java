/*
 * Resume state for NetworkRepository.fetchBookInfo: the owning repository, the last resumed value
 * and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#fetchBookInfo}; resuming re-enters that call.
 */
public final class BookInfoContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public BookInfoContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit while keeping the low bits, so a label of 1 becomes -2147483647 before
        // fetchBookInfo runs again.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchBookInfo(null, this);
    }
}
