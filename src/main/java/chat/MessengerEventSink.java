/*
 * A coroutine body that receives a MessengerEvent and discards it. invoke casts the argument,
 * creates a fresh instance, and runs invokeSuspend on it. invokeSuspend rethrows a failed resume
 * result and otherwise returns Unit at once.
 */
package chat;

import com.quadalio.aihomework.core.message.MessengerEvent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class MessengerEventSink extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object event, Continuation continuation) {
        return new MessengerEventSink(2, continuation);
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        // A non-MessengerEvent argument throws ClassCastException at this cast.
        return ((MessengerEventSink) create((MessengerEvent) event, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    /**
     * The arity is handed to SuspendLambda; create always uses 2.
     */
    public MessengerEventSink(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
