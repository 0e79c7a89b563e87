/*
 * Coroutine body that ErrorHandler launches for errNo 6: each run calls InternalParams.warmUp once
 * and returns Unit without suspending.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.params.InternalParams;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class WarmUpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * No completion here; invoke goes through create, which builds a new instance carrying the
     * continuation.
     */
    public WarmUpCoroutine() {
        super(2, null);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WarmUpCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WarmUpCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Nothing here catches an exception from warmUp, so it propagates out of the coroutine.
        InternalParams.warmUp();
        return Unit.INSTANCE;
    }

    public WarmUpCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
