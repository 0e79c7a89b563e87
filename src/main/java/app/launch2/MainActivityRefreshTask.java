/*
 * Coroutine body that refreshes a MainActivity's data and clears its needsRefresh flag when no
 * further refresh is due. create copies the activity into a new instance and invoke runs
 * invokeSuspend straight away; the body completes in one step.
 */
package app.launch2;

import com.quadalio.aihomework.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MainActivityRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity $activity;

    public MainActivityRefreshTask(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainActivityRefreshTask(this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MainActivityRefreshTask) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MainActivity mainActivity = this.$activity;
        // shouldRefresh is evaluated before refreshData runs, so the decision reflects the
        // activity's state before this refresh.
        boolean shouldRefresh = mainActivity.shouldRefresh(mainActivity.pendingRefresh);
        mainActivity.refreshData();
        // needsRefresh stays true only when shouldRefresh returned true and the flag was already
        // true; in every other case it ends false, e.g. shouldRefresh false with needsRefresh true
        // gives false.
        if (!shouldRefresh || !mainActivity.needsRefresh) {
            mainActivity.needsRefresh = false;
        }
        return Unit.INSTANCE;
    }
}
