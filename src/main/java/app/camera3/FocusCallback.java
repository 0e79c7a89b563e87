/*
 * Receives legacy Camera autofocus results for a CameraController2 in one of two modes: mode 0
 * handles a touch-to-focus result, and any other mode handles a continuous-focus cycle. Both paths
 * record FOCUSED or UNFOCUSED on the owner's focusState. The touch path then reports the result
 * together with the owner's stored touch point. The continuous path asks the owner to schedule the
 * next focus pass. Exceptions are caught, logged with a status code and reported.
 */
package app.camera3;

import android.hardware.Camera;

import com.quadalio.aihomework.utils.AppCommonUtils;

public final class FocusCallback implements Camera.AutoFocusCallback {
    public int mode;
    public final CameraController2 owner;

    public FocusCallback(CameraController2 owner) {
        this(owner, 0);
    }

    public FocusCallback(CameraController2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * The Object argument is ignored; this form just selects mode 1, the continuous path.
     */
    public FocusCallback(CameraController2 owner, Object continuous) {
        this(owner, 1);
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        final CameraF_State UNFOCUSED = CameraF_State.UNFOCUSED;
        final CameraF_State FOCUSED = CameraF_State.FOCUSED;

        switch (mode) {
            case 0:
                //触摸对焦 AutoFocusCallback
                try {
                    if (success) {
                        CameraController.logCameraStatus("105");
                    } else {
                        CameraController.logCameraStatus("105.1");
                    }
                    owner.focusState = success ? FOCUSED : UNFOCUSED;
                    CameraController2.LOGGER.i("Touch.onAutoFocus, success: %b", success);
                    // touchX and touchY are read at result time, so they must still hold the point
                    // of the tap that started this focus.
                    owner.focusListener.onFocusResult(owner.touchX, owner.touchY, success);
                    CameraController.logCameraStatus("106");
                } catch (Throwable e) {
                    CameraController.logCameraStatus("107");
                    AppCommonUtils.reportThrowable(e);
                }
                break;
            default:
                //持续对焦 AutoFocusCallback
                try {
                    CameraController2.LOGGER.i("Continuous.onAutoFocus, index: %d, success: %s", owner.focusIndex, success);

                    if (success) {
                        owner.focusState = FOCUSED;
                        CameraController.logCameraStatus("300");

                    } else {
                        owner.focusState = UNFOCUSED;
                        CameraController.logCameraStatus("301");
                    }

                    CameraController.logCameraStatus("114");
                    owner.scheduleNextFocus();
                    CameraController.logCameraStatus("115");
                } catch (Throwable e) {
                    // After a failure in logging or scheduling, focusIndex is reset so the
                    // continuous sequence index starts again from 0.
                    owner.focusIndex = 0;
                    CameraController.logCameraStatus("116");
                    AppCommonUtils.reportThrowable(e);
                }
                break;
        }
    }
}
