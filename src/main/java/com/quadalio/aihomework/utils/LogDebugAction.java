/*
 * Coroutine body that writes one debug line through xlog's Log.d with the captured tag and
 * message. It never suspends and finishes with Unit. The tag and message are copied into each new
 * instance, so every run logs the same text.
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

public final class LogDebugAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $tag;
    public final String $message;

    public LogDebugAction(String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.$tag = str;
        this.$message = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance for each continuation and carries over the captured tag and
        // message.
        return new LogDebugAction(this.$tag, this.$message, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation continuation) {
        // Creates the instance bound to this continuation and then runs its body at once with Unit
        // as the resume value.
        return ((LogDebugAction) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it and nothing is logged.
        ResultKt.throwOnFailure(obj);
        Log.d(this.$tag, this.$message);
        return Unit.INSTANCE;
    }
}
