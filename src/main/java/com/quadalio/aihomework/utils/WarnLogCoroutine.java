/*
 * Suspend lambda that writes one warning-level entry through the xlog Log, with the tag and
 * message captured at construction. It is meant to be launched as a coroutine body and has no
 * suspension point.
 */
package com.quadalio.aihomework.utils;

import com.tencent.mars.xlog.Log;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class WarnLogCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $message;
    public final String $tag;

    public WarnLogCoroutine(String tag, String message, Continuation continuation) {
        super(2, continuation);
        $tag = tag;
        $message = message;
    }

    @Override
    public Continuation create(Object obj, Continuation<?> continuation) {
        // Copies the captured tag and message into a new instance, so every start gets its own
        // object.
        return new WarnLogCoroutine($tag, $message, continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Builds a fresh instance and runs its body right away with Unit; with nothing to suspend
        // on, it completes in this call.
        return ((WarnLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when resumed with a failure; the Unit from invoke never is one.
        ResultKt.throwOnFailure(obj);
        Log.w($tag, $message);
        return Unit.INSTANCE;
    }
}
