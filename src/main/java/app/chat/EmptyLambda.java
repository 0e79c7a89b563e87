/*
 * A two-argument suspend lambda whose body only checks the incoming result and returns Unit. It
 * fits wherever a coroutine block is required but no work is wanted.
 */
package app.chat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EmptyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public EmptyLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Always uses arity 2, whatever arity this instance was built with. The value is dropped
        // because the body captures nothing.
        return new EmptyLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EmptyLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if started with a failure; otherwise it completes at once.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
