/*
 * Adapts a platform WindowInsetsController to the InsetsControllerBase contract. Light bar setters
 * update both the decor view's system UI visibility flags, when a window is set, and the
 * controller's appearance through InsetsAppearance. Keyboard requests are routed to the host's
 * softKeyboardController: bit 8 is removed from hide requests, and showIme shows the keyboard
 * there before calling show with no types.
 */
package app.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import controller.ControllerHost;
import doraemon.strings.InsetsControllerBase;

public final class WindowInsetsControllerCompatImpl extends InsetsControllerBase {

    public final WindowInsetsController insetsController;
    /**
     * Not set by the constructor; while null, the appearance setters update only the controller.
     */
    public Window window;
    public final ControllerHost compat;

    public WindowInsetsControllerCompatImpl(WindowInsetsController insetsController, ControllerHost compat) {
        this.insetsController = insetsController;
        this.compat = compat;
    }

    @Override
    public final void hide(int types) {
        // A request that includes bit 8 hides the keyboard through the host first.
        if ((types & 8) != 0) {
            ((InsetsControllerBase) compat.softKeyboardController).hideSoftKeyboard();
        }

        // -9 keeps every bit except 8, so types 9, for example, reaches the platform as 1.
        types &= -9;
        this.insetsController.hide(types);
    }

    @Override
    public final boolean isAppearanceLightStatusBars() {
        return (insetsController.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
    }

    @Override
    public final void setAppearanceLightNavigationBars(boolean isLightNav) {

        // The decor flag and the controller appearance are changed together so the two do not
        // disagree.
        if (isLightNav) {
            if (window != null) {
                View decorView = window.getDecorView();
                int flags = decorView.getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;

                window.getDecorView().setSystemUiVisibility(flags);
            }
            InsetsAppearance.setLightNavigationBars(insetsController);
        } else {
            if (window != null) {
                View decorView = window.getDecorView();
                int flags = decorView.getSystemUiVisibility();
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                window.getDecorView().setSystemUiVisibility(flags);
            }
            InsetsAppearance.clearLightNavigationBars(insetsController);
        }
    }

    @Override
    public final void setAppearanceLightStatusBars(boolean isLightStatusBars) {
        // Same two-path update as the navigation bar setter, applied to the status bar flag.
        if (isLightStatusBars) {
            if (window != null) {
                View decorView = window.getDecorView();
                int flags = decorView.getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(flags);
            }

            InsetsAppearance.setLightStatusBars(insetsController);
        } else {
            if (window != null) {
                View decorView = window.getDecorView();
                int flags = decorView.getSystemUiVisibility();
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(flags);
            }

            InsetsAppearance.clearLightStatusBars(insetsController);
        }
    }


    @Override
    public final void applySystemBarsBehavior() {
        InsetsAppearance.applySystemBarsBehavior(this.insetsController);
    }

    @Override
    public final void showIme() {
        ((InsetsControllerBase) compat.softKeyboardController).showSoftKeyboard();
        // Runs after the host has shown the keyboard; 0 requests no inset types.
        insetsController.show(0);
    }

}
