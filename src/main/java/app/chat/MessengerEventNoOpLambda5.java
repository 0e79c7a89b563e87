/*
 * Handles a MessengerEvent as a suspend lambda whose body does nothing. Each invoke creates a new
 * copy with the given continuation and runs it. The copy rethrows a failed resume value and
 * otherwise completes with Unit.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessengerEvent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class MessengerEventNoOpLambda5 extends SuspendLambda implements Function2<Object, Object, Object> {
    public MessengerEventNoOpLambda5(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create ignores the event and always passes arity 2, so each new copy behaves the same as
        // every other.
        return new MessengerEventNoOpLambda5(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MessengerEventNoOpLambda5) create((MessengerEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
