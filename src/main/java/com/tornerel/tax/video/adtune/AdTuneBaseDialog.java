/*
 * Base dialog that holds its host activity weakly, shows and dismisses without letting exceptions
 * escape, and dismisses itself when that activity is destroyed. Attaching to the window registers
 * application-wide lifecycle callbacks and detaching unregisters them, so the listener lives only
 * while the dialog is attached. onCreate inflates the full-screen layout and stores its views on
 * the AdTuneWebDialog subclass.
 */
package com.tornerel.tax.video.adtune;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tornerel.tax.R;
import com.tornerel.tax.util.ActivityLifecycleAdapter;

import java.lang.ref.WeakReference;

public abstract class AdTuneBaseDialog extends Dialog {
    public WeakReference<Activity> activityRef;
    public ActivityLifecycleAdapter lifecycleCallbacks;

    public AdTuneBaseDialog(@NonNull Activity activity) {
        super(activity, R.style.tornerel_dialogNoBg);
        this.activityRef = null;
        // A weak reference leaves the activity collectable while the dialog still exists.
        this.activityRef = new WeakReference<>(activity);
    }

    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSafely() {
        Activity hostActivity;
        try {
            WeakReference<Activity> weakReference = this.activityRef;
            // Showing is skipped only when the host is still reachable and is finishing or
            // destroyed. A cleared reference, or an exception during this check, still lets show
            // run.
            if (weakReference != null && (hostActivity = weakReference.get()) != null && (hostActivity.isFinishing() || hostActivity.isDestroyed())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public Activity getHostActivity() {
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context applicationContext = getContext().getApplicationContext();
        // Callbacks can be registered only on an Application; any other application context leaves
        // the dialog without auto-dismiss.
        if (applicationContext instanceof Application) {
            Application application = (Application) applicationContext;
            // Dismiss this dialog when its host activity is destroyed
            ActivityLifecycleAdapter callbacks = new ActivityLifecycleAdapter() {
                @Override
                public void onActivityDestroyed(Activity activity) {
                    Activity hostActivity = AdTuneBaseDialog.this.getHostActivity();
                    // Matching by identity means only the host's destruction dismisses this
                    // dialog, not that of any other activity.
                    if (hostActivity != null && hostActivity == activity) {
                        AdTuneBaseDialog.this.dismissSafely();
                    }
                }
            };
            this.lifecycleCallbacks = callbacks;
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.tornerel_dialog_adtune_layout, null);
        // This cast requires every instance to be an AdTuneWebDialog. The fields it fills are read
        // by that subclass's onCreate after this returns.
        AdTuneWebDialog adTuneWebDialog = (AdTuneWebDialog) this;
        adTuneWebDialog.contentView = inflate;
        adTuneWebDialog.webContainer = (FrameLayout) inflate.findViewById(R.id.adtune_webview_container);
        adTuneWebDialog.closeButton = adTuneWebDialog.contentView.findViewById(R.id.adtune_close_btn);
        View view = adTuneWebDialog.contentView;
        if (view != null) {
            setContentView(view);
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // -1 is MATCH_PARENT, so the window fills the screen in both directions.
                attributes.width = -1;
                attributes.height = -1;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Context applicationContext = getContext().getApplicationContext();
        if (applicationContext instanceof Application) {
            Application application = (Application) applicationContext;
            // This is null when the context was not an Application at attach time, in which case
            // nothing was registered.
            if (this.lifecycleCallbacks != null) {
                try {
                    application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
