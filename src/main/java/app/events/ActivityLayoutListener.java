/*
 * Watches global layout passes of an activity's root view and, on each pass, hooks the Facebook
 * app-events SDK click listener onto the clickable views on screen. onGlobalLayout hands off to
 * dispatchCheck, which runs the scan on the main thread. detach removes the listener from the view
 * tree observer. Every entry point first asks CrashGuard whether the object is tracked and skips
 * its work if it is. Any throwable goes to CrashGuard.report instead of escaping.
 */
package app.events;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils;
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

import app.crash.CrashGuard;
import app.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Weak, so a listener left on a view tree does not keep a finished activity alive. get() may
     * therefore return null.
     */
    public final WeakReference activityRef;
    public final AtomicBoolean attached;
    public final Handler handler;

    public static final HashMap cache = new HashMap();

    public ActivityLayoutListener(Activity activity) {
        this.activityRef = new WeakReference(activity);
        // Bound to the main looper, so posted scans run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.attached = new AtomicBoolean(false);
    }

    public static final void detach(final ActivityLayoutListener self) {
        if (CrashGuard.isTracked(ActivityLayoutListener.class)) return;
        try {
            if (CrashGuard.isTracked(self)) return;
            try {
                // getAndSet makes detach act at most once per attachment. A second call, or a call
                // on a listener not marked attached, returns here.
                if (!self.attached.getAndSet(false)) return;

                View decorView = ViewUtils.getRootView((Activity) self.activityRef.get());
                if (decorView == null) return;

                ViewTreeObserver observer = decorView.getViewTreeObserver();
                // Removing a listener from an observer that is no longer alive throws, so removal
                // happens only while it is alive.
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
            // The task hooks a click listener to each clickable view whose text is short and
            // not sensitive user data.
            Runnable task = () -> {
                try {
                    View rootView = ViewUtils.getRootView((Activity) activityRef.get());
                    Activity activity = (Activity) activityRef.get();
                    if (rootView == null || activity == null) return;
                    for (View view : SuggestedEventViewHierarchy.getAllClickableViews(rootView)) {
                        if (SensitiveUserDataUtils.isSensitiveUserData(view)) continue;
                        String text = SuggestedEventViewHierarchy.getTextOfViewRecursively(view);
                        // Text must be 1 to 300 characters. For example, a 301-character label, or
                        // a view with no text, gets no listener.
                        if (text.length() > 0 && text.length() <= 300) {
                            ViewOnClickListener.attachListener$facebook_core_release(view, rootView, activity.getLocalClassName());
                        }
                    }
                } catch (Exception e) {
                }
            };
            // From a background thread the task is posted and runs later, possibly after the
            // activity is gone. The null check inside the task covers that case.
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
        // Layout passes can fire often, and each one rescans the whole hierarchy.
        if (CrashGuard.isTracked(this)) return;
        try {
            dispatchCheck();
        } catch (Throwable th) {
            CrashGuard.report(this, th);
        }
    }
}
