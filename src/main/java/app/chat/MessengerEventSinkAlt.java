/*
 * Messenger event handler whose body does nothing but rethrow a failed resume value and return
 * Unit. invoke casts the event, makes a fresh instance through create and runs it at once, so the
 * event itself is never read.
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
public final class MessengerEventSinkAlt extends SuspendLambda implements Function2<Object, Object, Object> {

    public MessengerEventSinkAlt() {
        // Built with no parent continuation; each run gets its own through create.
        super(2, null);
    }

    public MessengerEventSinkAlt(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MessengerEventSinkAlt(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast to MessengerEvent is the only check made on the event; a wrong type throws
        // ClassCastException.
        return ((MessengerEventSinkAlt) create((MessengerEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
