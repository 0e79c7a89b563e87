/*
 * Resume state for NetworkRepository.getInitConfig: the owning repository, the value it was
 * resumed with and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#getInitConfig}; resuming re-enters that call.
 */
public final class InitConfigContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public InitConfigContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so a label of 2 becomes -2147483646
        // and an already negative label stays.
        this.label |= Integer.MIN_VALUE;
        return owner.getInitConfig(this);
    }
}
