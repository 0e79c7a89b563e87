/*
 * Holds the suspended state of UserManager.handleLoginResponse, with two untyped slots, a Response
 * slot, the resume value and a label. On resumption it records the value, sets the sign bit of
 * label, and re-enters handleLoginResponse with itself as the continuation.
 */
package app.user;

import com.quadalio.aihomework.data.network.model.Response;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuationResponse extends ContinuationImpl {
    public Object saved;
    public Object stash;
    public Response value;
    public Object result;
    public int label;
    public final UserManager owner;

    public LoginContinuationResponse(UserManager userManager, Continuation continuation) {
        super(continuation);
        this.owner = userManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleLoginResponse(null, null, this);
    }
}
