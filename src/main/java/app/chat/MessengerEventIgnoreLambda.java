/*
 * A suspend lambda that receives a MessengerEvent and discards it, finishing at once with Unit
 * without ever suspending.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessengerEvent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class MessengerEventIgnoreLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create keeps nothing from the event, so each new instance carries only its completion.
        return new MessengerEventIgnoreLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument of any type other than MessengerEvent fails this cast with
        // ClassCastException.
        return ((MessengerEventIgnoreLambda) create((MessengerEvent) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the resume value is a failed result, and otherwise returns Unit.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public MessengerEventIgnoreLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
