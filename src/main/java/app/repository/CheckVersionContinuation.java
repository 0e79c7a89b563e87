/*
 * Resume state for NetworkRepository.checkVersion: the owning repository, the value delivered on
 * resume and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#checkVersion}; resuming re-enters that call.
 */
public final class CheckVersionContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public CheckVersionContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit and leaves the low bits intact; a label of 1 becomes -2147483647, and
        // checkVersion's return value goes back unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.checkVersion(null, null, null, null, this);
    }
}
