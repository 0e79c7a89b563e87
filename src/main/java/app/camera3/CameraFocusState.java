/*
 * Focus states that autofocus and capture callbacks assign on the controller.
 */
package app.camera3;

public enum CameraFocusState {
    UNFOCUSED,
    // 正在聚焦
    FOCUSING,
    FOCUSED
}
