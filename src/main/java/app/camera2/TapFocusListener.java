/*
 * Receives focus results in view pixels from FocusDispatchTask, for both taps and releases.
 */
package app.camera2;

public interface TapFocusListener {
    void onTapFocus(float x, float y, boolean result);

    void onFocusRelease(float x, float y, boolean result);
}
