package app.events;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.l_2;

import app.crash.CrashGuard;
import app.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WeakReference activityRef;
    public final AtomicBoolean attached;
    public final Handler handler;

    public static final HashMap cache = new HashMap();

    public ActivityLayoutListener(Activity activity) {
        this.activityRef = new WeakReference(activity);
        this.handler = new Handler(Looper.getMainLooper());
        this.attached = new AtomicBoolean(false);
    }

    public static final void detach(final ActivityLayoutListener self) {
        if (CrashGuard.isTracked(ActivityLayoutListener.class)) return;
        try {
            if (CrashGuard.isTracked(self)) return;
            try {
                if (!self.attached.getAndSet(false)) return;

                View decorView = ViewUtils.getRootView((Activity) self.activityRef.get());
                if (decorView == null) return;

                ViewTreeObserver observer = decorView.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(self);
                }
            } catch (Throwable th) {
                CrashGuard.report(self, th);
            }
        } catch (Throwable th) {
            CrashGuard.report(ActivityLayoutListener.class, th);
        }
    }

    public final void dispatchCheck() {
        if (CrashGuard.isTracked(this)) return;
        try {
            // Runs the task right away on the main thread, otherwise posts it there.
            l_2 task = new l_2(this, 15);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                task.run();
            } else {
                handler.post(task);
            }
        } catch (Throwable th) {
            CrashGuard.report(this, th);
        }
    }

    @Override
    public final void onGlobalLayout() {
        if (CrashGuard.isTracked(this)) return;
        try {
            dispatchCheck();
        } catch (Throwable th) {
            CrashGuard.report(this, th);
        }
    }
}
