/*
 * Consumes a MessengerEvent without acting on it. The body completes immediately with Unit and
 * never suspends.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessengerEvent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class MessengerEventNoOpLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public MessengerEventNoOpLambda() {
        // This template instance has no completion, and create builds the per-call instance bound
        // to the caller's continuation.
        super(2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MessengerEventNoOpLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a MessengerEvent.
        return ((MessengerEventNoOpLambda) create((MessengerEvent) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, and otherwise Unit is returned.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public MessengerEventNoOpLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
