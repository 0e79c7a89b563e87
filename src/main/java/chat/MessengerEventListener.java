/*
 * A coroutine body that takes a MessengerEvent and ignores it. invoke casts the event, makes a new
 * instance through create, and runs invokeSuspend on it. That method only rethrows a failed resume
 * result and returns Unit.
 */
package chat;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.quadalio.aihomework.core.message.MessengerEvent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class MessengerEventListener extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Builds a starting instance with arity 2 and no continuation. invoke never runs this
     * instance; it runs the copy from create, which holds the caller's continuation.
     */
    public MessengerEventListener() {
        super(2, null);
    }

    @Override
    public final Continuation create(Object event, Continuation continuation) {
        return new MessengerEventListener(2, continuation);
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        // Casting to MessengerEvent means any other argument type throws ClassCastException here.
        return ((MessengerEventListener) create((MessengerEvent) event, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public MessengerEventListener(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
