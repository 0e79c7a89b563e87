/*
 * Receives MessengerEvent values as a two-argument suspend function and ignores them. Each
 * invocation creates its own instance and completes immediately with Unit.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessengerEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EventReceiverLambda2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public EventReceiverLambda2() {
        // Passing a null completion makes this instance a template only. Real runs come from
        // create.
        super(2, null);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EventReceiverLambda2(2, continuation);
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        // The event must be a MessengerEvent or null; any other type fails at the cast before the
        // body runs.
        return ((EventReceiverLambda2) create((MessengerEvent) event, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    /**
     * Takes the arity and completion continuation that create supplies.
     */
    public EventReceiverLambda2(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
