/*
 * Runs a deferred camera action chosen by kind. Kind 0 takes a Camera2Session as payload and fires
 * a one-shot autofocus trigger through its capture session, and other kinds do nothing. The
 * capture callback is switched to state 2 before the request is sent, and the returned capture
 * sequence id is stored on the session and logged. Any failure is logged with a status code and
 * reported instead of propagating.
 */
package app.camera3;

import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;

import com.quadalio.aihomework.utils.AppCommonUtils;

/**
 * Kind 0 runs an autofocus trigger on a Camera2Session.
 */
public final class CameraTask implements Runnable {
    public final int kind;
    public final Object payload;

    public CameraTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2Session session = (Camera2Session) this.payload;

                CaptureCallback cb = session.captureCallback;

                CaptureRequest.Builder builder;
                try {
                    // With no open capture session the trigger is skipped silently.
                    if (session.captureSession != null) {
                        // The state is set before capture, so it is already in place when the
                        // callback receives this request's results.
                        cb.setState(2);
                        builder = session.previewRequestBuilder;
                        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
                        // capture returns the sequence id of this request, which is kept on the
                        // session and logged below.
                        session.focusTriggerId = session.captureSession.capture(session.previewRequestBuilder.build(), cb, session.backgroundHandler);

                        if (session.isCountingTriggers) {
                            session.focusTriggerCount++;
                        }

                        DebugInfo.INSTANCE.append(10, "triggerFocusId", "" + session.focusTriggerId);
                        Camera2Session.logSequence(session.focusTriggerId, "trigger.cap2");
                    }
                } catch (Throwable e) {
                    CameraController.logCameraStatus("330.3");
                    AppCommonUtils.reportThrowable(e);
                }

                return;
        }
    }
}
