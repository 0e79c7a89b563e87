/*
 * Measures the soft keyboard height and shows or hides the keyboard. The height is how far the
 * visible display frame falls short of the decor view's bottom, minus a baseline kept in
 * decorViewDelta that is recorded while the keyboard is hidden. Registered layout listeners
 * recompute this height on each global layout and report changes. They are kept by caller-chosen
 * integer keys so they can be removed later, and the same window must be passed to register and
 * unregister.
 */
package com.quadalio.aihomework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

import app.core.ServiceLocator;
import app.launch.ActivityTracker;
import app.launch.AppPreferences;
import app.chat.LogUtil2;

import java.util.HashMap;
import kotlinx.coroutines.CoroutineScope;

public abstract class KeyboardUtils {

    /**
     * Maps each caller key to the layout listener registered for it;
     * unregisterSoftInputChangedListener uses the key to find the listener to detach.
     */
    public static final HashMap<Integer, ViewTreeObserver.OnGlobalLayoutListener> listeners = new HashMap<>();
    /**
     * A baseline of -1 means none has been recorded. The value is shared by every window and by
     * both the multi-window and the normal path.
     */
    public static int decorViewDelta = -1;

    public static int getDecorViewInvisibleHeight(Window window) {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int delta = Math.abs(decorView.getBottom() - rect.bottom);
        if (AppPreferences.isInMultiWindowMode) {
            ActivityTracker instance = ActivityTracker.INSTANCE;
            Activity activity = ActivityTracker.getResumedActivity();
            // With no resumed activity there are no window metrics to compare with, so the height
            // is taken as 0.
            if (activity == null) {
                return 0;
            }
            WindowMetrics metrics = WindowMetricsCalculator.Companion.getOrCreate().computeCurrentWindowMetrics(activity);
            // A decor view that has not been laid out yet has a bottom of 0 and yields 0.
            if (decorView.getBottom() > 0) {
                // In multi-window mode the delta is measured against the window bounds
                int metricsDelta = Math.abs(metrics.getBounds().bottom - rect.bottom);
                AppCoroutineScopes.logMessage("isInMultiWindowMode metrics bounds:" + metrics.getBounds().toString() + ",delta :" + metricsDelta
                        + ",sDecorViewDelta :" + decorViewDelta);
                Resources system = Resources.getSystem();
                int navigationBarId = system.getIdentifier("navigation_bar_height", "dimen", "android");
                // getIdentifier returns 0 when the system has no such dimen, and the navigation
                // bar height then counts as 0.
                int navigationBarHeight = navigationBarId != 0 ? system.getDimensionPixelSize(navigationBarId) : 0;
                Resources statusBarResources = Resources.getSystem();
                // In this path a delta larger than the status and navigation bars combined yields
                // 0 instead of a height.
                if (metricsDelta > statusBarResources.getDimensionPixelSize(statusBarResources.getIdentifier("status_bar_height", "dimen", "android"))
                        + navigationBarHeight) {
                    return 0;
                }
                int baseline = decorViewDelta;
                // The first measurement in multi-window mode becomes the baseline and reports no
                // keyboard.
                if (baseline == -1) {
                    decorViewDelta = metricsDelta;
                    return 0;
                }
                if (baseline != -1) {
                    int height = metricsDelta - baseline;
                    AppCoroutineScopes.logMessage("getDecorViewInvisibleHeight  height:" + height);
                    // Clamped so a delta below the baseline never gives a negative height; with
                    // baseline 100 and delta 80 the result is 0.
                    return Math.max(height, 0);
                }
            }
            return 0;
        }
        Resources system = Resources.getSystem();
        int navigationBarId = system.getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = navigationBarId != 0 ? system.getDimensionPixelSize(navigationBarId) : 0;
        Resources statusBarResources = Resources.getSystem();
        // A delta no larger than the system bars means the keyboard is hidden; remember it as the baseline
        if (delta <= statusBarResources.getDimensionPixelSize(statusBarResources.getIdentifier("status_bar_height", "dimen", "android")) + navigationBarHeight) {
            decorViewDelta = delta;
            return 0;
        }
        // For example, with a 63 px status bar and a 126 px navigation bar the threshold is 189. A
        // hidden-keyboard delta of 126 becomes the baseline, and a later delta of 900 reports 900
        // - 126 = 774.
        return delta - decorViewDelta;
    }

    public static void hideSoftInput(Activity context) {
        // A null activity is ignored, so callers need not check it.
        if (context == null) {
            return;
        }
        hideSoftInputFromWindow(context.getWindow());
    }

    public static void hideSoftInputFromView(View view) {
        Context context = ServiceLocator.appContext;
        // Uses the application context's InputMethodManager; only the view's window token ties the
        // request to a window.
        InputMethodManager inputMethodManager = (InputMethodManager) ServiceLocator.getAppContext().getSystemService("input_method");
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInputFromWindow(Window window) {
        if (window == null) {
            return;
        }
        View currentFocus = window.getCurrentFocus();
        if (currentFocus == null) {
            View decorView = window.getDecorView();
            // Reuses the hidden EditText added by an earlier call, so each decor view gets at most
            // one.
            currentFocus = decorView.findViewWithTag("keyboardTagView");
            if (currentFocus == null) {
                // Without a focused view, a hidden EditText provides a window token to hide the keyboard from
                currentFocus = new EditText(window.getContext());
                currentFocus.setTag("keyboardTagView");
                ((ViewGroup) decorView).addView(currentFocus, 0, 0);
            }
            // Focus moves to the found or created view, so its window token is the one the hide
            // request uses.
            currentFocus.requestFocus();
        }
        hideSoftInputFromView(currentFocus);
    }

    public static void registerSoftInputChangedListener(Window window, int key, OnSoftInputChangedListener listener) {
        // Clears FLAG_LAYOUT_NO_LIMITS (512) when it is set, before the first measurement is
        // taken.
        if ((window.getAttributes().flags & 512) != 0) {
            window.clearFlags(512);
        }
        // The content view must be a FrameLayout, because the cast fails for any other type.
        FrameLayout frameLayout = (FrameLayout) window.findViewById(android.R.id.content);
        // A one-element array seeded with the current height and shared with the listener, so the
        // listener reports only changes from this starting value.
        int[] iArr = {getDecorViewInvisibleHeight(window)};
        SoftInputLayoutListener softInputLayoutListener = new SoftInputLayoutListener(window, iArr, listener);
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(softInputLayoutListener);
        // A second registration with the same key replaces the map entry; the listener stored
        // there is the one unregister removes.
        listeners.put(Integer.valueOf(key), softInputLayoutListener);

        String message = "registerSoftInputChangedListener, key = " + key;
        CoroutineScope scope = AppCoroutineScopes.scope;
        LogUtil2.info("KeyboardUtilNew", message);
    }

    public static void showSoftInput(View view) {
        Context context = ServiceLocator.appContext;
        InputMethodManager inputMethodManager = (InputMethodManager) ServiceLocator.getAppContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0, new ResultReceiver(new Handler()));
            // Flags 2 and 1 are SHOW_FORCED and HIDE_IMPLICIT_ONLY, which forces the keyboard to
            // show after the showSoftInput request.
            inputMethodManager.toggleSoftInput(2, 1);
        }
    }

    public static void unregisterSoftInputChangedListener(Window window, int key) {
        View viewFindViewById = window.findViewById(android.R.id.content);
        // Without a content view it returns early, and the key's entry stays in the map.
        if (viewFindViewById == null) {
            return;
        }
        HashMap<Integer, ViewTreeObserver.OnGlobalLayoutListener> map = listeners;
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = map.get(Integer.valueOf(key));
        if (onGlobalLayoutListener != null) {
            // Detaches from this window's content view, so the window must be the one passed at
            // registration.
            viewFindViewById.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        // Removing a key that was never registered changes nothing.
        map.remove(Integer.valueOf(key));

        String message = "unregisterSoftInputChangedListener, key = " + key;
        CoroutineScope scope = AppCoroutineScopes.scope;
        LogUtil2.info("KeyboardUtilNew", message);
    }
}
