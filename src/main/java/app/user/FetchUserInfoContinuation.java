/*
 * Holds the suspended state of UserManager.fetchUserInfo: the resume value, an int label and a
 * saved UserManager. On resumption it stores the value, sets the sign bit of label, and calls
 * fetchUserInfo again with itself as the continuation.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchUserInfoContinuation extends ContinuationImpl {
    public UserManager machine;
    public Object result;
    public int label;
    public final UserManager owner;

    public FetchUserInfoContinuation(UserManager userManager, Continuation continuation) {
        super(continuation);
        this.owner = userManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchUserInfo(0, this);
    }
}
