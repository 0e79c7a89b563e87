/*
 * Coroutine body that copies the subscribe-enable setting from AppPreferences into
 * SubscribeManager's read-only flag. Then, if the tracked main activity is a MainActivity, it
 * starts watching SubscribeManager's pending user data with VipExpireCheck as the handler.
 */
package app.subscribe;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.quadalio.aihomework.ui.MainActivity;

import app.launch.ActivityTracker;
import app.launch.AppPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SubscribeStateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Nothing is captured, so create ignores the scope and returns a new arity-2 instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubscribeStateSuspend(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((SubscribeStateSuspend) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SubscribeManager subscribeManager = SubscribeManager.INSTANCE;
        boolean subscribeEnable = AppPreferences.INSTANCE.isSubscribeEnable();
        subscribeManager.getClass();
        // The flag takes the enable value as is, and it is set before the activity check, so it
        // changes even when no main activity is tracked.
        SubscribeManager.setSubscribeReadOnly(subscribeEnable);
        ActivityTracker activityTracker = ActivityTracker.INSTANCE;
        Activity mainActivity = ActivityTracker.getMainActivity();
        // instanceof also rejects a null activity. Using the activity as lifecycle owner means
        // updates arrive only while it is active, and the observer is removed when it is
        // destroyed.
        if (mainActivity instanceof MainActivity) {
            LiveData liveData = SubscribeManager.pendingLiveData;
            LifecycleOwner owner = (LifecycleOwner) mainActivity;
            VipExpireCheck vipExpireCheck = VipExpireCheck.INSTANCE;
            liveData.observe(owner, new CallbackWrapper(0, vipExpireCheck));
        }
        return Unit.INSTANCE;
    }

    public SubscribeStateSuspend(int i, Continuation continuation) {
        super(i, continuation);
    }
}
