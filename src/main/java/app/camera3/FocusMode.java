/*
 * Focus modes; autofocus-move events are handled only in CONTINUOUS_FOCUS.
 */
package app.camera3;

public enum FocusMode {
    CONTINUOUS_FOCUS,
    TOUCH_FOCUS,
}
