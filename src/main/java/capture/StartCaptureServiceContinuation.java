/*
 * Runs as a coroutine body after the media projection request succeeds. It logs the result,
 * cancels the fragment's pending runnable, and stores the request code and result intent in
 * AppGlobals. Unless AppPreferences.pendingOpen is set, it then starts CaptureService through the
 * main activity. Last, it marks the fragment as started and records statistics events. create and
 * invoke follow the usual SuspendLambda pattern: each launch builds a fresh copy that holds the
 * same fragment, request code and intent, then runs invokeSuspend once, which never suspends and
 * returns Unit.
 */
package capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import com.quadalio.aihomework.ui.floatcapture.activity.CaptureSettingFragment;
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService;
import com.quadalio.aihomework.utils.KeyboardLogUtil;
import com.dradenor.nlog.statistics.Statistics;

import app.appinfo.AppGlobals;
import app.chat.LogUtil2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.core.ServiceLocator;
import app.launch.ActivityTracker;
import app.launch.AppPreferences;
import kotlin.ResultKt;

import app.log.Logger2;

import androidx.core.content.ContextCompat;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StartCaptureServiceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ int $requestCode;
    public final /* synthetic */ android.content.Intent $resultData;
    public final /* synthetic */ com.quadalio.aihomework.ui.floatcapture.activity.CaptureSettingFragment this$0;

    /**
     * Arity 2 matches the Function2 shape of a coroutine block taking a scope and a continuation.
     */
    public StartCaptureServiceContinuation(CaptureSettingFragment captureSettingFragment, int i, Intent intent, Continuation continuation) {
        super(2, continuation);
        this.this$0 = captureSettingFragment;
        this.$requestCode = i;
        this.$resultData = intent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartCaptureServiceContinuation(this.this$0, this.$requestCode, this.$resultData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh copy bound to the given continuation and runs it at once with Unit as
        // the resume value.
        return ((StartCaptureServiceContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any global state or
        // the service is touched.
        ResultKt.throwOnFailure(obj);
        int i = CaptureSettingFragment.stableFlag;
        CaptureSettingFragment captureSettingFragment = this.this$0;
        captureSettingFragment.getClass();
        Logger2 logger = KeyboardLogUtil.logger;
        LogUtil2.log("CaptureSettingFragment", "onActivityResult REQUEST_MEDIA_PROJECTION ok");
        // The handler can be null, and removing the pending runnable keeps it from firing once the
        // permission result has arrived.
        Handler handler = captureSettingFragment.handler;
        if (handler != null) {
            handler.removeCallbacks(captureSettingFragment.pendingRunnable);
        }
        // The projection code and intent are stored before the service start below.
        AppGlobals.projectionCode = this.$requestCode;
        AppGlobals.projectionIntent = this.$resultData;
        ActivityTracker tracker = ActivityTracker.INSTANCE;
        Activity mainActivity = ActivityTracker.getMainActivity();
        AppPreferences.INSTANCE.getClass();
        boolean z = AppPreferences.pendingOpen;
        LogUtil2.log("CaptureSettingFragment", "startCaptureService ActivityTracker.createActivity :" + mainActivity + ". background=" + z);
        Statistics.INSTANCE.onNlogStatEvent("HIS_float_action", new String[]{"action", "fragment_startCaptureService"});
        // When pendingOpen is true, the service is not started, but the fragment state is still
        // set to true and the statistics are still sent.
        if (!AppPreferences.pendingOpen) {
            int i2 = Build.VERSION.SDK_INT;
            SystemClock.elapsedRealtime();
            Context cachedContext = ServiceLocator.appContext;
            Intent intent = new Intent(ServiceLocator.getAppContext(), CaptureService.class);
            // On API 26 and higher the service is started as a foreground service; lower levels
            // use startService. Both paths do nothing if no main activity is tracked.
            if (i2 >= Build.VERSION_CODES.O) {
                Activity mainActivity2 = ActivityTracker.getMainActivity();
                if (mainActivity2 != null) {
                    ContextCompat.startForegroundService(mainActivity2, intent);
                }
            } else {
                Activity mainActivity3 = ActivityTracker.getMainActivity();
                if (mainActivity3 != null) {
                    mainActivity3.startService(intent);
                }
            }
        }
        captureSettingFragment.updateState(true);
        // triggerMet is sent as its decimal string, next to the fragment's permissionState.
        Statistics.INSTANCE.onNlogStatEvent("HIS_006", new String[]{"youwuquanxian", captureSettingFragment.permissionState, "triggerMet", String.valueOf(captureSettingFragment.triggerMet)});
        return Unit.INSTANCE;
    }
}
