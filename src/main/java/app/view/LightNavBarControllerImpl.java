/*
 * Adds a light navigation bar switch to the status bar controller by toggling system UI visibility
 * bit 16.
 */
package app.view;

import android.view.Window;

import controller.ControllerHost;

public final class LightNavBarControllerImpl extends LightStatusBarControllerImpl {
    @Override
    public final void setAppearanceLightNavigationBars(boolean isLightNav) {
        if (isLightNav) {
            Window window = this.window;
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            setSystemUiFlag(16);
        } else {
            // Turning off clears only the bit; window flags changed by an earlier on call stay
            // changed.
            clearSystemUiFlag(16);
        }
    }

    public LightNavBarControllerImpl(Window window, ControllerHost compat) {
        super(window, compat);
    }
}
