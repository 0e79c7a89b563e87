/*
 * Handles a MessengerEvent as a suspend lambda that leaves the event unused. invokeSuspend only
 * rethrows a failed resume value and returns Unit, so nothing changes in the program's state.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessengerEvent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class MessengerEventNoOpLambda6 extends SuspendLambda implements Function2<Object, Object, Object> {
    public MessengerEventNoOpLambda6() {
        // The no-argument constructor passes a null continuation. That instance is only a
        // template, and invoke builds a runnable copy through create.
        super(2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create receives the event but keeps nothing from it. Every copy is built with arity 2.
        return new MessengerEventNoOpLambda6(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MessengerEventNoOpLambda6) create((MessengerEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public MessengerEventNoOpLambda6(int i, Continuation continuation) {
        super(i, continuation);
    }
}
