/*
 * Holds the suspended state of UserManager.loginWithOauth: the resume value, a label, a saved
 * UserManager and a String key. On resumption it stores the value, sets the sign bit of label, and
 * calls loginWithOauth again with itself as the continuation.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginWithOauthContinuation extends ContinuationImpl {
    public UserManager machine;
    public String key;
    public Object result;
    public int label;
    public final UserManager owner;

    public LoginWithOauthContinuation(UserManager userManager, Continuation continuation) {
        super(continuation);
        this.owner = userManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loginWithOauth(null, null, this);
    }
}
