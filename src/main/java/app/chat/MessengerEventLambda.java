/*
 * Suspend lambda over MessengerEvent that ignores its input and completes with Unit. Unlike the
 * other event handlers here, it has only the arity-taking constructor.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessengerEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MessengerEventLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public MessengerEventLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Creates a new instance with arity 2 for each call, so runs never share state.
        return new MessengerEventLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        // Casts the arguments, creates a fresh instance and runs its body at once.
        return ((MessengerEventLambda) create((MessengerEvent) event, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed starting result is rethrown here; otherwise the body ends immediately.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
