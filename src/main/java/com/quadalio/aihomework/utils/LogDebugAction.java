package com.quadalio.aihomework.utils;

import com.tencent.mars.xlog.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that writes one debug line to xlog.
 */
public final class LogDebugAction extends he.j_2 implements Function2<ye.g0_2, Continuation<? super Unit>, Object> {
    public final String $tag;
    public final String $message;

    public LogDebugAction(String str, String str2, Continuation<? super LogDebugAction> continuation) {
        super(2, continuation);
        this.$tag = str;
        this.$message = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each invocation gets a fresh instance carrying the same tag and message.
        return new LogDebugAction(this.$tag, this.$message, continuation);
    }

    @Override
    public final Object invoke(ye.g0_2 coroutineScope, Continuation<? super Unit> continuation) {
        return ((LogDebugAction) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ge.a_2 coroutineSingletons = ge.a_2.COROUTINE_SUSPENDED;
        // Rethrows if obj carries a failure result before logging.
        p4.j_2.Q(obj);
        Log.d(this.$tag, this.$message);
        return Unit.INSTANCE;
    }
}
