/*
 * Coroutine body that reports a logout outcome back to the account action. It picks the result
 * code from a success flag captured at construction and sends no payload.
 */
package app.hybrid;

import com.quadalio.aihomework.core.hybrid.DelAccount;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class LogoutResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DelAccount account;
    /**
     * When true the body sends SUCCESS, and when false it sends LOGOUT_FAILED.
     */
    public final boolean success;

    public LogoutResultLambda(DelAccount account, boolean z, Continuation continuation) {
        super(2, continuation);
        this.account = account;
        this.success = z;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LogoutResultLambda(this.account, this.success, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LogoutResultLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On a failed resumption this throws, and no result reaches the action.
        ResultKt.throwOnFailure(result);
        // The result carries no payload, only its code.
        this.account.sendResult(this.success ? ErrorCode.SUCCESS : ErrorCode.LOGOUT_FAILED, null);
        return Unit.INSTANCE;
    }
}
