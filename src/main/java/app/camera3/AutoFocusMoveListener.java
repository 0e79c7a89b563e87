/*
 * Tracks continuous-autofocus movement callbacks on a shared CameraController2, turning them into
 * a focus state and resuming a capture once focus settles. Nothing happens outside continuous
 * focus mode.
 */
package app.camera3;

import android.hardware.Camera;
import android.os.SystemClock;

public final class AutoFocusMoveListener implements Camera.AutoFocusMoveCallback {

    public final CameraController2 controller;

    public AutoFocusMoveListener(CameraController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onAutoFocusMoving(boolean start, Camera camera) {

            if (controller.focusMode != FocusMode.CONTINUOUS_FOCUS) {
                return;
            }
            CameraController2.LOG.d("onAutoFocusMoving: %b", start);
            if (start) {
                controller.focusMoveStarted = true;
            } else {
                controller.focusMoveStopped = true;
            }
            // The state changes only after both a start and a stop have been seen. The flags are
            // not cleared here, so a lone stop arriving first leaves the state unchanged, and
            // every callback after the next start updates it.
            if (controller.focusMoveStarted && controller.focusMoveStopped) {
                // update focus state
                if (start) {
                    controller.autoFocusState = CameraFocusState.UNFOCUSED;
                } else {
                    controller.autoFocusState = CameraFocusState.FOCUSED;
                    controller.lastFocusedTime = SystemClock.elapsedRealtime();
                }
                if (controller.captureIndex > 0 && !start) {
                    CameraController.logCameraStatus("340.10");
                    controller.captureAfterFocus();
                }
            }

    }
}
