package com.quadalio.aihomework.utils;

import com.tencent.mars.xlog.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that flushes the xlog appender, synchronously when $sync is true.
 */
public final class AppenderFlushSyncAction extends he.j_2 implements Function2<ye.g0_2, Continuation<? super Unit>, Object> {
    public final boolean $sync;

    public AppenderFlushSyncAction(boolean z5, Continuation<? super AppenderFlushSyncAction> continuation) {
        super(2, continuation);
        this.$sync = z5;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppenderFlushSyncAction(this.$sync, continuation);
    }

    @Override
    public final Object invoke(ye.g0_2 coroutineScope, Continuation<? super Unit> continuation) {
        return ((AppenderFlushSyncAction) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ge.a_2 coroutineSingletons = ge.a_2.COROUTINE_SUSPENDED;
        // Rethrows if obj carries a failure result before flushing.
        p4.j_2.Q(obj);
        Log.appenderFlushSync(this.$sync);
        return Unit.INSTANCE;
    }
}
