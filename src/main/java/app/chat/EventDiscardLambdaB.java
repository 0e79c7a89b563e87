/*
 * A suspend lambda that accepts a MessengerEvent, does nothing with it, and returns Unit at once
 * without suspending.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessengerEvent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class EventDiscardLambdaB extends SuspendLambda implements Function2<Object, Object, Object> {

    public EventDiscardLambdaB() {
        // Builds a template with no completion. Each actual call goes through create, which makes
        // a fresh instance tied to the caller's continuation.
        super(2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EventDiscardLambdaB(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Passing anything other than a MessengerEvent as the first argument throws
        // ClassCastException here.
        return ((EventDiscardLambdaB) create((MessengerEvent) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failed resume value changes the outcome, because it is rethrown.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public EventDiscardLambdaB(int i, Continuation continuation) {
        super(i, continuation);
    }
}
