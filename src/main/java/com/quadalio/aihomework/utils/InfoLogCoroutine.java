package com.quadalio.aihomework.utils;

import com.tencent.mars.xlog.Log;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that writes one info-level line through the xlog Log class and then finishes with
 * Unit.
 */
public final class InfoLogCoroutine extends he.j_2 implements Function2<ye.g0_2, Continuation<? super Unit>, Object> {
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
    public Object invoke(ye.g0_2 coroutineScope, Continuation<? super Unit> continuation) {
        // Every invocation builds a fresh instance through create, so a running instance is never
        // reused.
        return ((InfoLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ge.a_2 coroutineSingletons = ge.a_2.COROUTINE_SUSPENDED;
        // Checks the incoming result before logging. A failure passed in from the caller is
        // handled here and the log call is not reached.
        p4.j_2.Q(obj);
        Log.i($tag, $message);
        return Unit.a;
    }
}
