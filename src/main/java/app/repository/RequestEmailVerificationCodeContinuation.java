/*
 * Resume state for NetworkRepository.sendEmailCode: the owning repository, the last resumed value
 * and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#sendEmailCode}; resuming re-enters that call.
 */
public final class RequestEmailVerificationCodeContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public RequestEmailVerificationCodeContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // OR with Integer.MIN_VALUE sets just the sign bit, so a label of 3 becomes -2147483645,
        // and sendEmailCode's result is returned unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.sendEmailCode(null, this);
    }
}
