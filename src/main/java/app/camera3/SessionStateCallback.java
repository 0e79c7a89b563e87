/*
 * Drives a Camera2Session through capture-session configuration. On success it stores the session,
 * resets the retry, timing and frame counters, and moves the session to state 4. It then applies
 * focus, zoom and auto control mode, starts the repeating preview request and notifies the
 * listener. Any failure while starting is reported and passed to onSessionFailed. A failed
 * configure is handled in one of three ways: as a first attempt failing, as a failure with a
 * pending request, or as an unexpected failure that is only reported. Closing clears the stored
 * session only when it matches.
 */
package app.camera3;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import com.quadalio.aihomework.utils.AppCommonUtils;

public final class SessionStateCallback extends CameraCaptureSession.StateCallback {

    @Override
    public void onConfigured(CameraCaptureSession session) {
        // The flag is cleared before any early return, so it never stays set after this callback.
        controller.isConfiguring = false;
        // The camera is already closed
        if (controller.cameraDevice == null) {
            CameraController.logCameraStatus("86.1");
            return;
        }
        Camera2Session.LOG.d("CameraCaptureSession.StateCallback onConfigured");
        CameraController.logCameraStatus("86");
        controller.hasPendingRequest = false;
        controller.captureSession = session;

        controller.retryCount = 0;
        controller.startTime = 0;
        controller.isFrameReady = false;
        controller.frameCount = 0;
        controller.requestBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW);

        controller.setState(4);
        controller.prepareSession();
        // Start the preview
        int template = controller.computeTemplate(controller.retryCount);
        try {
            CameraController.logCameraStatus("87");
            controller.applyFocus(template);
            controller.applyZoom();
            controller.requestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);

            // start preview
            controller.repeatingRequest = controller.captureSession.setRepeatingRequest(controller.requestBuilder.build(), controller.captureCallback, controller.handler);
            // Cleared after the repeating request starts, so the preview listener logs status 200
            // again for the next first frame.
            controller.firstFrameReceived = false;
            controller.currentRequest = controller.repeatingRequest;
            Camera2Session.logRequest(controller.currentRequest, "onConfiged.rep");
            controller.captureCallback.setState(1);
            CameraController.logCameraStatus("88");
            controller.listener.onStarted(2, "", true);

        } catch (CameraAccessException e) {
            Camera2Session.LOG.e(e, "Failed to start camera preview because it couldn't access camera");
            CameraController.logCameraStatus("89");
            AppCommonUtils.reportThrowable(e);
            controller.onSessionFailed(e.getMessage());
        } catch (IllegalStateException e) {
            Camera2Session.LOG.e(e, "Failed to start camera preview.");
            CameraController.logCameraStatus("90");
            AppCommonUtils.reportThrowable(e);
            controller.onSessionFailed(e.getMessage());
        } catch (IllegalArgumentException e){
            Camera2Session.LOG.e(e, "Failed to start camera preview.");
            CameraController.logCameraStatus("90.1");
            if(!controller.hasFlash){
                CameraController.logCameraStatus("90.2");
            }
            AppCommonUtils.reportThrowable(e);
            controller.onSessionFailed(e.getMessage());
        } catch (Throwable tr) {
            Camera2Session.LOG.e(tr, "Failed to start camera preview.");
            CameraController.logCameraStatus("90.5");
            AppCommonUtils.reportThrowable(tr);
            controller.onSessionFailed(tr.getMessage());
        }
        // Logged on both the success and the failure paths.
        CameraController.logCameraStatus("91");
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        // A failure while configuring, with no session stored yet, goes straight to
        // onSessionFailed instead of the checks below.
        if (controller.isConfiguring && controller.captureSession == null) {
            CameraController.logCameraStatus("93.1");
            controller.isConfiguring = false;
            controller.onSessionFailed("onConfigureFailed");
            return;
        }
        controller.isConfiguring = false;
        Camera2Session.LOG.i("Failed to configure capture session.");
        // With a request pending, the session reports failure code 11; otherwise the failure is
        // only reported as a throwable.
        if (controller.hasPendingRequest) {
            CameraController.logCameraStatus("93");
            controller.reportFailure(11);
        } else {
            CameraController.logCameraStatus("94");
            AppCommonUtils.reportThrowable(new Throwable("onConfigureFailed:session=" + session));
        }
    }

    @Override
    public void onClosed(CameraCaptureSession session) {
        controller.isConfiguring = false;
        // The check uses equals, so a late close of an older session leaves the current one in
        // place.
        if (controller.captureSession != null && controller.captureSession.equals(session)) {
            CameraController.logCameraStatus("92");
            controller.captureSession = null;
        }
    }

    public final Camera2Session controller;

    public SessionStateCallback(Camera2Session session) {
        this.controller = session;
    }
}
