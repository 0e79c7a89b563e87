/*
 * Resume state for NetworkRepository.appVerify: the owning repository, the value delivered on
 * resume and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#appVerify}; resuming re-enters that call.
 */
public final class AppVerifyContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public AppVerifyContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit changes; a label of 2 becomes -2147483646, and repeating the OR leaves
        // that number as it is.
        this.label |= Integer.MIN_VALUE;
        return owner.appVerify(null, null, null, null, null, this);
    }
}
