/*
 * Resume state for NetworkRepository.emailLogin: the owning repository, the value delivered on
 * resume and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#emailLogin}; resuming re-enters that call.
 */
public final class EmailLoginContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public EmailLoginContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // OR with Integer.MIN_VALUE sets just the sign bit, so a label of 0 becomes -2147483648
        // and repeating it changes nothing.
        this.label |= Integer.MIN_VALUE;
        return owner.emailLogin(null, this);
    }
}
