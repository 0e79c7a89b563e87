/*
 * No-op handler for messenger events. invoke casts the first argument to MessengerEvent, builds a
 * fresh instance and runs a body that only checks the resumed value for failure before returning
 * Unit. It can fill a slot that needs an event callback when no reaction is wanted.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessengerEvent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

// Ignores every messenger event it receives.
public final class MessengerEventSink extends SuspendLambda implements Function2<Object, Object, Object> {

    public MessengerEventSink() {
        // The no-argument form has no parent continuation; create supplies one for each run.
        super(2, null);
    }

    public MessengerEventSink(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MessengerEventSink(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-null argument that is not a MessengerEvent fails this cast with
        // ClassCastException.
        return ((MessengerEventSink) create((MessengerEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
