/*
 * Takes a MessengerEvent, ignores it, and completes immediately with Unit without suspending.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessengerEvent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class EventDiscardLambdaC extends SuspendLambda implements Function2<Object, Object, Object> {

    public EventDiscardLambdaC() {
        // A no-completion instance. Real runs come from create, which binds a new instance to the
        // caller's continuation.
        super(2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The event is not stored, so every instance behaves the same whatever it was given.
        return new EventDiscardLambdaC(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument of any type other than MessengerEvent makes this cast throw
        // ClassCastException.
        return ((EventDiscardLambdaC) create((MessengerEvent) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value, and otherwise returns Unit.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public EventDiscardLambdaC(int i, Continuation continuation) {
        super(i, continuation);
    }
}
