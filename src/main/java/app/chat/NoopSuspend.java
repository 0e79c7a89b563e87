/*
 * A coroutine body that takes a scope and does nothing. invoke casts the scope and continuation
 * and runs a fresh instance built by create, and invokeSuspend rethrows a failed result before
 * returning Unit at once.
 */
package app.chat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class NoopSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public NoopSuspend(int i, Continuation continuation) {
        // Arity is supplied by the caller; create always passes 2.
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope is ignored; only the continuation is bound to the new instance.
        return new NoopSuspend(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NoopSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure passed in is rethrown here.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
