/*
 * Coroutine body that asks the xlog appender to flush, passing the captured $sync flag through to
 * Log.appenderFlushSync. It does no suspending work of its own and finishes with Unit.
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

public final class AppenderFlushSyncAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean $sync;

    public AppenderFlushSyncAction(boolean z5, Continuation continuation) {
        super(2, continuation);
        this.$sync = z5;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppenderFlushSyncAction(this.$sync, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation continuation) {
        // Creates the instance bound to this continuation and then runs its body at once with Unit
        // as the resume value.
        return ((AppenderFlushSyncAction) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any flush.
        ResultKt.throwOnFailure(obj);
        Log.appenderFlushSync(this.$sync);
        return Unit.INSTANCE;
    }
}
