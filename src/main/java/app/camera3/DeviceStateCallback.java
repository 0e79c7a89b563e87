/*
 * Reacts to camera2 device lifecycle events for one open attempt of a Camera2Session. Each
 * instance takes a new generation number from a shared counter when created, and each callback
 * first compares it with the counter's current value. A callback from a superseded attempt only
 * closes the device it was handed, or does nothing on close. For the current attempt, opening
 * stores the device on the session and starts preview, while disconnects and errors close the
 * session's camera and report to its listener. Each step also records a status code through
 * CameraController.logCameraStatus.
 */
package app.camera3;

import android.hardware.camera2.CameraDevice;

import com.quadalio.aihomework.utils.AppCommonUtils;

public final class DeviceStateCallback extends CameraDevice.StateCallback {

    @Override
    public final void onClosed(CameraDevice camera) {
        Camera2Session.LOG.i("onClosed:mCamera=%s camera=%s", controller.cameraDevice, camera);
        CameraController.logCameraStatus("80");
        if (generation != Camera2Session.generationCounter.get()) {
            Camera2Session.LOG.i("onClosed from old camera!");
            CameraController.logCameraStatus("80.1");
            return;
        }
        // The device is cleared only when it is the one that closed, so a device stored later is
        // not dropped.
        if (controller.cameraDevice == camera) {
            CameraController.logCameraStatus("81");
            controller.cameraDevice = null;
        }
    }

    @Override
    public final void onDisconnected(CameraDevice camera) {
        Camera2Session.LOG.i("onDisconnected:mCamera=%s camera=%s", controller.cameraDevice, camera);
        CameraController.logCameraStatus("82");
        if (generation != Camera2Session.generationCounter.get()) {
            Camera2Session.LOG.i("onDisconnected from old camera!");
            CameraController.logCameraStatus("82.1");
            controller.closeDeviceQuietly(camera);
            return;
        }
        // closeCamera also runs when the session holds no device yet, so a disconnect before
        // onOpened still tears the session down.
        if (controller.cameraDevice == null || controller.cameraDevice == camera) {
            CameraController.logCameraStatus("83");
            controller.closeCamera();
        }
    }

    @Override
    public final void onError(CameraDevice camera, int error) {
        Camera2Session.LOG.w("onError:mCamera=%s camera=%s camera id:%s error:%d", controller.cameraDevice, camera, camera.getId(), error);
        CameraController.logCameraStatus("84");
        if (generation != Camera2Session.generationCounter.get()) {
            Camera2Session.LOG.i("onError from old camera!");
            CameraController.logCameraStatus("84.1");
            controller.closeDeviceQuietly(camera);
            return;
        }
        final String message;
        CameraController.logCameraStatus("E" + error);
        // Only an error on the session's current device closes it and notifies the listener with
        // type 2, the raw error code and a readable message. An error for any other device is
        // ignored here.
        if (controller.cameraDevice != null) {
            if (controller.cameraDevice == camera) {
                CameraController.logCameraStatus("85");
                controller.closeCamera();
                switch (error) {
                    case CameraDevice.StateCallback.ERROR_CAMERA_IN_USE:
                        message = "camera in use";
                        break;
                    case CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE:
                        message = "camera open by too many apps";
                        break;
                    case CameraDevice.StateCallback.ERROR_CAMERA_DISABLED:
                        message = "camera disabled by policy";
                        break;
                    case CameraDevice.StateCallback.ERROR_CAMERA_DEVICE:
                        message = "camera encountered fatal error";
                        break;
                    case CameraDevice.StateCallback.ERROR_CAMERA_SERVICE:
                        message = "camera service encountered fatal error";
                        break;
                    default:
                        message = "unknown error";
                        break;
                }
                controller.listener.onCameraError(2, error, message);
            }
        } else {
            CameraController.logCameraStatus("84.2");
            if (controller.isClosing) {
                CameraController.logCameraStatus("84.3");
            }
            if (!controller.isClosing && !controller.isOpening) {
                CameraController.logCameraStatus("84.4");
                AppCommonUtils.reportThrowable(new Throwable("DeviceStateCallback.onError:" + error));
                controller.notifyOpenResult("open.onError:" + error, false);
            }
        }
    }

    @Override
    public final void onOpened(CameraDevice camera) {
        Camera2Session.LOG.i("onOpened:camera=%s thread:%s", camera, Thread.currentThread().getName());
        CameraController.logCameraStatus("79");
        if (generation != Camera2Session.generationCounter.get()) {
            Camera2Session.LOG.i("onOpened from old camera!");
            CameraController.logCameraStatus("79.1");
            controller.closeDeviceQuietly(camera);
            return;
        }
        // A close requested while the open was pending wins: the new device is closed instead of
        // stored.
        if (controller.isClosing) {
            controller.closeDeviceQuietly(camera);
            CameraController.logCameraStatus("205");
            return;
        }
        CameraController.logCameraStatus("79.2");
        // This is called when the camera is open
        controller.notifyOpenResult("", true);
        // The open result is reported before the device is stored, and the device is stored before
        // startPreview runs.
        controller.cameraDevice = camera;
        controller.startPreview();
    }

    // Generation of this callback; a newer open invalidates older callbacks
    public final long generation = Camera2Session.generationCounter.incrementAndGet();
    public final Camera2Session controller;

    /**
     * Creating an instance makes every earlier callback stale, so one instance is needed per open
     * attempt.
     */
    public DeviceStateCallback(Camera2Session controller) {
        this.controller = controller;
    }
}
