/*
 * Resume state for NetworkRepository.fetchAppReqCtrl: the owning repository, the last resumed
 * value and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#fetchAppReqCtrl}; resuming re-enters that call.
 */
public final class AppReqCtrlContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public AppReqCtrlContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so a label of 0 becomes -2147483648
        // and the low bits stay zero.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchAppReqCtrl(this);
    }
}
