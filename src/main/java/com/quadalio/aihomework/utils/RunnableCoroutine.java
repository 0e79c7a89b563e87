package com.quadalio.aihomework.utils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Wraps a Runnable so it can be launched as a coroutine. The task runs once for each invocation.
 */
public final class RunnableCoroutine extends he.j_2 implements Function2<ye.g0_2, Continuation<? super Unit>, Object> {
    public final Runnable $task;

    public RunnableCoroutine(Runnable runnable, Continuation continuation) {
        super(2, continuation);
        $task = runnable;
    }

    @Override
    public Continuation create(Object obj, Continuation<?> continuation) {
        return new RunnableCoroutine($task, continuation);
    }

    @Override
    public Object invoke(ye.g0_2 coroutineScope, Continuation<? super Unit> continuation) {
        return ((RunnableCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ge.a_2 coroutineSingletons = ge.a_2.COROUTINE_SUSPENDED;
        p4.j_2.Q(obj);
        // An exception thrown by the task escapes the coroutine. Nothing here catches it.
        $task.run();
        return Unit.a;
    }
}
