package app.launch2;

import com.quadalio.aihomework.ui.ad.AdsManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import ye.g0_2;

/**
 * Coroutine task that records the active day for ads.
 */
public final class UpdateActiveDayTask extends he.j_2 implements Function2 {
    public UpdateActiveDayTask(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateActiveDayTask(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UpdateActiveDayTask) create((g0_2) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ge.a_2 coroutineSuspended = ge.a_2.COROUTINE_SUSPENDED;
        p4.j_2.Q(result);
        AdsManager.INSTANCE.updateActiveDay();
        return Unit.INSTANCE;
    }
}
