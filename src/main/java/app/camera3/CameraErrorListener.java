/*
 * Maps Android camera error callbacks to a readable message and reports them to the controller's
 * listener.
 */
package app.camera3;

import android.hardware.Camera;

public final class CameraErrorListener implements Camera.ErrorCallback {

    public final CameraController2 controller;

    public CameraErrorListener(CameraController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onError(int error, Camera camera)
    {
        // Only errors from the controller's current camera go to the status log, but the listener
        // is told about every error.
        if (camera == controller.camera) {
            CameraController.logCameraStatus("E" + error);
        }
        String cameraError;
        // Codes 2 and 100 match Camera.CAMERA_ERROR_EVICTED and CAMERA_ERROR_SERVER_DIED; any
        // other code is reported as unknown.
        switch (error) {
            case 2:
                cameraError = "Camera disconnected by high priority user";
                break;
            case 100:
                cameraError = "Camera died, restart";
                break;
            default:
                cameraError = "Unknown error";
        }
        controller.listener.onCameraError(1, error, cameraError);
    }
}
