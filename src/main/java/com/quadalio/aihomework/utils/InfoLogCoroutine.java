/*
 * Suspend lambda that writes one info-level entry through the xlog Log, using the tag and message
 * captured at construction. It is meant to be launched as a coroutine body; it has no suspension
 * point.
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

public final class InfoLogCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $message;
    public final String $tag;

    public InfoLogCoroutine(String tag, String message, Continuation continuation) {
        super(2, continuation);
        $tag = tag;
        $message = message;
    }

    @Override
    public Continuation create(Object obj, Continuation<?> continuation) {
        return new InfoLogCoroutine($tag, $message, continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Builds a fresh instance and runs its body at once with Unit; with no suspension point,
        // it completes within this call.
        return ((InfoLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if resumed with a failure; the Unit passed by invoke is never one.
        ResultKt.throwOnFailure(obj);
        Log.i($tag, $message);
        return Unit.INSTANCE;
    }
}
