/*
 * Ignores any messenger event it is given, returning Unit after rethrowing a failed result. The
 * no-argument constructor yields an instance with no continuation, fit only as a function value;
 * each invoke builds a fresh arity-two instance through create that is bound to the caller's
 * continuation.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessengerEvent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MessengerEventNoopSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public MessengerEventNoopSuspend() {
        // No completion is attached, so this instance only serves as the starting function value
        // for create.
        super(2, null);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The event argument is dropped; only the continuation is kept.
        return new MessengerEventNoopSuspend(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MessengerEventNoopSuspend) create((MessengerEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in; otherwise nothing happens.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public MessengerEventNoopSuspend(int i, Continuation continuation) {
        super(i, continuation);
    }
}
