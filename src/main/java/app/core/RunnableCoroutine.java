/*
 * Adapts a Function0 to a coroutine body: invokeSuspend calls the block once and returns Unit
 * without suspending, and create puts the same block into a fresh instance bound to the given
 * continuation.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RunnableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Every instance that create makes from this one holds the same block reference.
     */
    public final Function0 $block;

    public RunnableCoroutine(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$block = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RunnableCoroutine(this.$block, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; the block never sees it.
        return ((RunnableCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.$block.invoke();
        return Unit.INSTANCE;
    }
}
