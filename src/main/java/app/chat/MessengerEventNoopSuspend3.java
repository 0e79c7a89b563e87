/*
 * A messenger-event handler with an empty body. invoke casts its arguments and hands them to
 * create, which builds a new arity-two instance; invokeSuspend just rethrows a failed result, else
 * returns Unit without suspending.
 */
package app.chat;

import com.quadalio.aihomework.core.message.MessengerEvent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MessengerEventNoopSuspend3 extends SuspendLambda implements Function2<Object, Object, Object> {
    public MessengerEventNoopSuspend3(int i, Continuation continuation) {
        // Arity comes from the caller here; instances from create use 2.
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the continuation is kept; the event is dropped.
        return new MessengerEventNoopSuspend3(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MessengerEventNoopSuspend3) create((MessengerEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in is rethrown; no other work is done.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
