/*
 * Coroutine body that finishes a user-info refresh by sending SUCCESS and a caller-built JSON
 * object back through the refresh action. It does no refresh work itself and never suspends.
 */
package app.hybrid;

import com.quadalio.aihomework.core.hybrid.RefreshUserInfoAction;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class RefreshUserInfoLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RefreshUserInfoAction action;
    public final JSONObject object;

    public RefreshUserInfoLambda(RefreshUserInfoAction refreshUserInfoAction, JSONObject jSONObject, Continuation continuation) {
        super(2, continuation);
        this.action = refreshUserInfoAction;
        this.object = jSONObject;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the action and the object are carried over, and the launch argument is ignored.
        return new RefreshUserInfoLambda(this.action, this.object, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshUserInfoLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On a failed resumption this throws, and the action then sends nothing.
        ResultKt.throwOnFailure(result);
        // The object is passed back as-is, so anything the caller put into it reaches the page.
        this.action.sendResult(ErrorCode.SUCCESS, this.object);
        return Unit.INSTANCE;
    }
}
