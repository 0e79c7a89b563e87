/*
 * A suspend handler of MessengerEvent that discards the event and completes with Unit straight
 * away. The shared template is copied through create for every call.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessengerEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MessengerEventHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public MessengerEventHandler() {
        // Built with no completion continuation, so this instance is never run itself; only copies
        // made by create are run.
        super(2, null);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MessengerEventHandler(2, continuation);
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        // Any argument that is neither a MessengerEvent nor null fails at this cast with
        // ClassCastException.
        return ((MessengerEventHandler) create((MessengerEvent) event, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The handler never suspends, so callers always get Unit back synchronously.
        return Unit.INSTANCE;
    }

    public MessengerEventHandler(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
