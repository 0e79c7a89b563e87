/*
 * Delivers captured picture bytes to the controller's listener, then returns the controller to its
 * preview state.
 */
package app.camera3;

import android.hardware.Camera;

import com.quadalio.aihomework.utils.AppCommonUtils;

public final class PictureTakenCallback implements Camera.PictureCallback {

    public final CameraController2 controller;

    public PictureTakenCallback(CameraController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera)
    {
        try {
            CameraController2.LOG.i("onPictureTaken, index: %d", controller.captureIndex);

            // The capture flags are cleared first, so they are reset even if delivery throws.
            controller.isTakingPicture.set(false);
            controller.captureIndex = 0; // reset to zero immediately after shot success
            if (controller.listener != null) {

                CameraController.logCameraStatus("108");
                controller.listener.onPictureData(data);
                CameraController.logCameraStatus("109");
            }

            // The camera stops preview after a picture, so preview is restarted here when the
            // controller still expects it. This inner try keeps a restart failure apart from
            // delivery; a failure during delivery skips the restart entirely.
            try {
                controller.resetPreviewState();
                CameraController.logCameraStatus("320");
                if (controller.isPreviewing) {
                    camera.startPreview();
                }

                controller.autoFocusState = CameraFocusState.UNFOCUSED;  // 手动将聚焦状态置回初始状态
                CameraController.logCameraStatus("320.1");
            } catch (Throwable t) {
                CameraController.logCameraStatus("320.3");
                AppCommonUtils.reportThrowable(t);
            }
        } catch (Throwable t) {
            CameraController.logCameraStatus("113");
            AppCommonUtils.reportThrowable(t);
        }
    }
}
