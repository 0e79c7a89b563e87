/*
 * Wraps one capture start as a no-argument function. For kind 0 it hides the floating capture
 * button, makes sure the holder's CaptureService has a MediaProjection, starts capture, and
 * schedules a TaskRunnable on the same holder 400 ms later. The MediaProjectionManager, result
 * code and permission intent come from AppGlobals, so they must already be stored there whenever a
 * fresh projection is needed. Any other kind returns null and does nothing.
 */
package app.task;

import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.view.View;

import app.appinfo.AppGlobals;

import app.capture.CaptureFloatViewManager;

import app.chat.LogUtil2;

import app.launch.ActivityTracker;

import app.log.Logger2;

import com.quadalio.aihomework.ui.floatcapture.service.CaptureService;
import com.quadalio.aihomework.utils.KeyboardLogUtil;


import support.CaptureServiceHolder;

import kotlin.jvm.functions.Function0;

/**
 * One callable for two actions, chosen by kind. Kind 0 starts screen capture on a
 * CaptureServiceHolder target; the other kind marked a camera2 session's surface ready, and the
 * tree holds no such session (the camera device stand-in replaces it). The target must match the
 * kind or the cast throws.
 */
public final class CaptureAction implements Function0 {
    public final int kind;
    public final Object target;

    public CaptureAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CaptureServiceHolder captureServiceHolder = (CaptureServiceHolder) this.target;
                CaptureService captureService = captureServiceHolder.service;
                ActivityTracker activityTracker = ActivityTracker.INSTANCE;
                // These getClass calls throw NullPointerException when the service or its
                // floatViewManager is null, before the view is hidden.
                captureService.getClass();
                CaptureFloatViewManager captureFloatViewManager = captureServiceHolder.service.floatViewManager;
                captureFloatViewManager.getClass();
                Logger2 logger = KeyboardLogUtil.logger;
                LogUtil2.log("CaptureFloatViewManagerUtil", "hideButton");
                // The button stays hidden; nothing in this method makes it visible again.
                captureFloatViewManager.floatView.setVisibility(View.GONE);
                LogUtil2.logDetail("CaptureService", "startVirtual mMediaProjection:" + captureServiceHolder.service.mediaProjection + ",retryCount: " + captureServiceHolder.service.retryCount);
                CaptureService captureService2 = captureServiceHolder.service;
                // Reuse the existing projection only on the first attempt; otherwise set it up again
                if (captureService2.mediaProjection == null || captureService2.retryCount != 0) {
                    // The manager is cached in AppGlobals so later calls skip the system-service
                    // lookup.
                    captureService2.projectionManager = AppGlobals.mediaProjectionManager;
                    if (captureService2.projectionManager == null) {
                        captureService2.projectionManager = (MediaProjectionManager) captureService2.getApplication().getSystemService("media_projection");
                        AppGlobals.mediaProjectionManager = captureService2.projectionManager;
                    }
                    int resultCode = AppGlobals.projectionCode;
                    Intent intent = AppGlobals.projectionIntent;
                    try {
                        // If this throws, the error is only logged, mediaProjection keeps its
                        // previous value, and startCapture still runs.
                        captureService2.mediaProjection = captureService2.projectionManager.getMediaProjection(resultCode, intent);
                        LogUtil2.logDetail("CaptureService", "setUpMediaProjection mMediaProjection:" + captureService2.mediaProjection);
                    } catch (Exception exception) {
                        String str = "setUpMediaProjection :" + exception.getMessage();
                        Logger2 logger2 = KeyboardLogUtil.logger;
                        LogUtil2.logDetail("CaptureService", str);
                    }
                    captureService2.startCapture();
                } else {
                    captureService2.startCapture();
                }
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one.
                new Handler().postDelayed(new TaskRunnable(captureServiceHolder, 0), 400L);
                return null;
            default:
                return null;
        }
    }
}
