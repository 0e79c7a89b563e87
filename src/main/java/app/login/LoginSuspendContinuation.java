/*
 * Holds resume state for LoginFragment.performLogin: label marks the resume point, the L$ fields
 * keep saved locals, and result holds the value the coroutine resumes with.
 */
package app.login;

import com.quadalio.aihomework.ui.login.LoginFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoginSuspendContinuation extends ContinuationImpl {
    public LoginFragment L$0;
    public String L$1;
    public int label;
    public Object result;
    public final LoginFragment this$0;

    public LoginSuspendContinuation(LoginFragment fragment, Continuation continuation) {
        super(continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Setting the sign bit of label tells performLogin it is resuming with this object rather
        // than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return LoginFragment.performLogin(this.this$0, null, null, this);
    }
}
