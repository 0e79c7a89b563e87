/*
 * Resume state for NetworkRepository.updateUserSetting: the owning repository, the value it was
 * resumed with and an int label.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation of {@link NetworkRepository#updateUserSetting}; resuming re-enters that call.
 */
public final class UserSettingContinuation extends ContinuationImpl {
    public final NetworkRepository owner;
    public Object result;
    public int label;

    public UserSettingContinuation(NetworkRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit without touching the low bits; a label of 2 becomes -2147483646 before
        // updateUserSetting is re-entered.
        this.label |= Integer.MIN_VALUE;
        return owner.updateUserSetting(null, 0, null, this);
    }
}
