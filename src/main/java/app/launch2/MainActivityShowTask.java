/*
 * Coroutine body that shows the splash on a given MainActivity. create copies the activity into a
 * new instance, invoke runs invokeSuspend at once with Unit, and the body sets the visibility and
 * returns without suspending.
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

public final class MainActivityShowTask extends SuspendLambda implements Function2<Object, Object, Object> {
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
        return ((MainActivityShowTask) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MainActivityIntents companion = MainActivity.intents;
        // Visibility is set to true in every run; this task never hides the splash.
        this.$activity.setSplashVisible(true);
        return Unit.INSTANCE;
    }
}
