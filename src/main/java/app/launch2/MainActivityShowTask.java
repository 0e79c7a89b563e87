package app.launch2;

import com.quadalio.aihomework.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import ye.g0_2;

/**
 * Coroutine task that shows the splash on the main activity.
 */
public final class MainActivityShowTask extends he.j_2 implements Function2 {
    public final MainActivity $activity;

    public MainActivityShowTask(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainActivityShowTask(this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MainActivityShowTask) create((g0_2) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ge.a_2 coroutineSuspended = ge.a_2.COROUTINE_SUSPENDED;
        p4.j_2.Q(result);
        MainActivityCompanion companion = MainActivity.intents;
        this.$activity.setSplashVisible(true);
        return Unit.INSTANCE;
    }
}
