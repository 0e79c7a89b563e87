/*
 * Reads and toggles the light status bar through system UI visibility bit 8192 on the decor view,
 * using window and flag helpers inherited from StatusBarControllerBase.
 */
package app.view;

import android.view.Window;

import controller.ControllerHost;

public class LightStatusBarControllerImpl extends StatusBarControllerBase {
    @Override
    public final boolean isAppearanceLightStatusBars() {
        return (window.getDecorView().getSystemUiVisibility() & 8192) != 0;
    }

    @Override
    public final void setAppearanceLightStatusBars(boolean isLightStatusBars) {

        if (isLightStatusBars) {
            Window window = this.window;
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            setSystemUiFlag(8192);
        } else {
            // Turning off clears only bit 8192 and leaves the window flags set by an earlier on
            // call.
            clearSystemUiFlag(8192);
        }
    }

    public LightStatusBarControllerImpl(Window window, ControllerHost compat) {
        super(window, compat);
    }
}
