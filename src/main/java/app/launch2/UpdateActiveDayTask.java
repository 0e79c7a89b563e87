/*
 * Coroutine body that asks AdsManager to update its active-day record. create always builds a new
 * instance with arity 2, invoke runs invokeSuspend at once with Unit, and the body calls
 * updateActiveDay and returns without suspending. A failed resume result is rethrown first, before
 * AdsManager is touched.
 */
package app.launch2;

import com.quadalio.aihomework.ui.ad.AdsManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class UpdateActiveDayTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public UpdateActiveDayTask(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateActiveDayTask(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UpdateActiveDayTask) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AdsManager.INSTANCE.updateActiveDay();
        return Unit.INSTANCE;
    }
}
