package com.quadalio.aihomework.utils;

import com.tencent.mars.xlog.Log;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that writes one warn-level line through the xlog Log class.
 */
public final class WarnLogCoroutine extends he.j_2 implements Function2<ye.g0_2, Continuation<? super Unit>, Object> {
    public final String $message;
    public final String $tag;

    public WarnLogCoroutine(String tag, String message, Continuation continuation) {
        super(2, continuation);
        $tag = tag;
        $message = message;
    }

    @Override
    public Continuation create(Object obj, Continuation<?> continuation) {
        return new WarnLogCoroutine($tag, $message, continuation);
    }

    @Override
    public Object invoke(ye.g0_2 coroutineScope, Continuation<? super Unit> continuation) {
        return ((WarnLogCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ge.a_2 coroutineSingletons = ge.a_2.COROUTINE_SUSPENDED;
        // Checks the incoming result before anything is logged.
        p4.j_2.Q(obj);
        Log.w($tag, $message);
        return Unit.a;
    }
}
