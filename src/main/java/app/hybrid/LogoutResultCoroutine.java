/*
 * Coroutine body that reports a logout outcome to a LogoutAction. create copies the action and the
 * success flag into a new instance for the given continuation, and invoke runs that copy at once.
 * invokeSuspend rethrows any failure in its input, then sends the result without suspending.
 */
package app.hybrid;

import com.quadalio.aihomework.core.hybrid.LogoutAction;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class LogoutResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogoutAction action;
    public final boolean success;

    public LogoutResultCoroutine(LogoutAction logoutAction, boolean success, Continuation continuation) {
        super(2, continuation);
        this.action = logoutAction;
        this.success = success;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LogoutResultCoroutine(this.action, this.success, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return ((LogoutResultCoroutine) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // true maps to SUCCESS (code 0) and false to LOGOUT_FAILED (code 6); no other code is ever
        // sent from here.
        ErrorCode errorCode = this.success ? ErrorCode.SUCCESS : ErrorCode.LOGOUT_FAILED;
        // The second argument is always null here.
        this.action.sendResult(errorCode, null);
        return Unit.INSTANCE;
    }
}
