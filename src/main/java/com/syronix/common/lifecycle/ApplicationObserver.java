/*
 * Reacts to app-wide lifecycle events. On resume it tells a current cached hybrid activity the app
 * is in the foreground, resumes the RouterManager executor and, when any activity is current, runs
 * queued tasks at once. On stop it signals background and shuts that executor down immediately.
 */
package com.syronix.common.lifecycle;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.router.RouterManager;

import globals.AppGlobals;

/**
 * App生命周期监听器：回到前台时恢复并立即执行请求队列，退到后台时停止。
 */
public class ApplicationObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Activity activity = AppGlobals.getCurrentActivity();
        if (activity instanceof BaseCacheHybridActivity) {
            ((BaseCacheHybridActivity)activity).onAppForeground();
        }
        // The executor is resumed even when no activity is current; only the immediate run needs
        // one.
        RouterManager.instance().resumeExecutorService();
        if (activity != null) {
            //切换到前台立即执行任务
            RouterManager.instance().scheduleAtOnce();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Activity activity = AppGlobals.getCurrentActivity();
        if (activity instanceof BaseCacheHybridActivity) {
            ((BaseCacheHybridActivity)activity).onAppBackground();
        }
        RouterManager.instance().shutdownNow();
    }
}
