/*
 * Coroutine body that hands a deep link to the push-click handling for a given MainActivity.
 * create copies the activity and the deep link into a new instance, invoke runs invokeSuspend at
 * once with Unit, and the body finishes without suspending.
 */
package app.launch2;

import com.quadalio.aihomework.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.hotupdate.events.PushUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MainActivityLaunchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity $activity;
    public final String $deepLink;

    public MainActivityLaunchTask(MainActivity mainActivity, String str, Continuation continuation) {
        super(2, continuation);
        this.$activity = mainActivity;
        this.$deepLink = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainActivityLaunchTask(this.$activity, this.$deepLink, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MainActivityLaunchTask) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SharedFlow pushFlow = PushUtils.INSTANCE.getPushEventBus();
        // The deep link is passed as though it came from a push click, with the three other string
        // arguments empty and the final flag false.
        PushUtils.INSTANCE.onClickPush(this.$activity, this.$deepLink, "", "", "", false);
        return Unit.INSTANCE;
    }
}
