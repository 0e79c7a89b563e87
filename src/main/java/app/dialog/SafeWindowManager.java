/*
 * Wraps a WindowManager so that addView never throws: BadTokenException is dropped and any other
 * failure is logged. The other methods shown delegate straight to the wrapped manager, so their
 * exceptions propagate. WindowManagerContext hands out this wrapper for the window service.
 */
package app.dialog;

import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

public final class SafeWindowManager implements WindowManager {

    public final WindowManager windowManager;

    public SafeWindowManager(WindowManager wm) {
        windowManager = wm;
    }

    @Override
    public final void addView(View view, ViewGroup.LayoutParams params) {
        ViewParent parent;
        try {
            // Even reading the parent is guarded, and a failure here abandons the add.
            parent = view.getParent();
        } catch (WindowManager.BadTokenException e) {
            e.getMessage();
            return;
        } catch (Throwable th) {
            Log.e("WindowManagerWrapper", "[addView]", th);
            return;
        }
        try {
            // A view that still has a parent is removed at once before it is added again.
            if (parent != null) {
                windowManager.removeViewImmediate(view);
            }
            windowManager.addView(view, params);
        } catch (WindowManager.BadTokenException e2) {
            e2.getMessage();
        } catch (Throwable th2) {
            Log.e("WindowManagerWrapper", "[addView]", th2);
        }
    }

    @Override public final Display getDefaultDisplay() {
        return this.windowManager.getDefaultDisplay();
    }

    @Override public final void removeView(View view) {
        this.windowManager.removeView(view);
    }

    @Override public final void removeViewImmediate(View view) {
        this.windowManager.removeViewImmediate(view);
    }

    @Override public final void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        this.windowManager.updateViewLayout(view, params);
    }

    @Override public final void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
        windowManager.requestAppKeyboardShortcuts(receiver, deviceId);
    }

    @Override public final android.graphics.Region getCurrentImeTouchRegion() {
        return windowManager.getCurrentImeTouchRegion();
    }
}
