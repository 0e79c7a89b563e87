/*
 * Coroutine body that, when a MainActivity is in multi-window mode, records that state and logs
 * the window size with a statistics event. create copies the activity into a new instance and
 * invoke runs invokeSuspend at once; all the work is done in one step. Outside multi-window mode
 * it returns without side effects.
 */
package app.launch2;

import android.app.Activity;

import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

import com.quadalio.aihomework.ui.MainActivity;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.dradenor.nlog.statistics.Statistics;

import app.launch.ActivityTracker;
import app.launch.AppPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.chat.LogUtil2;
import app.log.Logger2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MultiWindowStatTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity $activity;

    public MultiWindowStatTask(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MultiWindowStatTask(this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MultiWindowStatTask) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MainActivityIntents companion = MainActivity.intents;
        if (this.$activity.isInMultiWindowMode()) {
            AppPreferences appPreferences = AppPreferences.INSTANCE;
            appPreferences.getClass();
            // The startup mark is set before the current activity is looked up, so it is stored
            // even when no current activity is tracked.
            AppPreferences.markStartupDone();
            ActivityTracker activityTracker = ActivityTracker.INSTANCE;
            // Window metrics come from whichever activity ActivityTracker reports as current,
            // which need not be the captured activity.
            Activity currentActivity = ActivityTracker.getCurrentActivity();
            if (currentActivity != null) {
                // computeCurrentWindowMetrics gives the bounds of the window the activity now
                // occupies, which in split screen are smaller than the display.
                WindowMetrics metrics = WindowMetricsCalculator.Companion.getOrCreate().computeCurrentWindowMetrics(currentActivity);
                metrics.getBounds().width();
                // The window height in pixels is what is passed to setFontScale; for example, a
                // window 1200 pixels high stores 1200.
                AppPreferences.setFontScale(metrics.getBounds().height());
                Logger2 scope = KeyboardLogUtil.scope;
                LogUtil2.logDebug("MainActivity", "onCreate isInMultiWindowMode :" + currentActivity.isInMultiWindowMode() + ",width :" + metrics.getBounds().width() + ",height ：" + metrics.getBounds().height());
                // One GUI_002 statistics event with the pair splitscreen and 0 is sent each time
                // this branch finds a current activity.
                Statistics.INSTANCE.onNlogStatEvent("GUI_002", new String[]{"splitscreen", "0"});
            }
        }
        return Unit.INSTANCE;
    }
}
