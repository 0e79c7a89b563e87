/*
 * Holds the suspended state of UserManager.logout: the resume value, a label, an int index and a
 * saved UserManager. On resumption it stores the value, sets the sign bit of label, and calls
 * logout again with itself as the continuation.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {
    public UserManager machine;
    public int index;
    public Object result;
    public int label;
    public final UserManager owner;

    public LogoutContinuation(UserManager userManager, Continuation continuation) {
        super(continuation);
        this.owner = userManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.logout(this);
    }
}
