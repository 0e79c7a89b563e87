/*
 * A do-nothing body for messenger events: invoke casts the event and continuation, create makes a
 * fresh arity-two instance, and invokeSuspend only rethrows a failed result before returning Unit.
 * The event itself is never read.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessengerEvent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MessengerEventIdleSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The event is ignored; the new instance only needs the continuation.
        return new MessengerEventIdleSuspend(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MessengerEventIdleSuspend) create((MessengerEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The only behaviour: a failure passed in is rethrown, otherwise the run ends at once.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    /**
     * Arity is passed through; create always uses 2.
     */
    public MessengerEventIdleSuspend(int i, Continuation continuation) {
        super(i, continuation);
    }
}
