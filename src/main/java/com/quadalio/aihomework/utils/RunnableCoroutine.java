/*
 * Wraps a Runnable as a suspend lambda so it can be launched on a coroutine scope. The body runs
 * the task once on whatever dispatcher the scope uses and returns Unit.
 */
package com.quadalio.aihomework.utils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class RunnableCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Runnable $task;

    public RunnableCoroutine(Runnable runnable, Continuation continuation) {
        super(2, continuation);
        $task = runnable;
    }

    @Override
    public Continuation create(Object obj, Continuation<?> continuation) {
        // Each start gets a new instance sharing the same Runnable.
        return new RunnableCoroutine($task, continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Creates a fresh instance and runs it at once; with no suspension point, the task
        // finishes within this call.
        return ((RunnableCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Any exception from the task propagates out of the coroutine body to the launching scope.
        $task.run();
        return Unit.INSTANCE;
    }
}
