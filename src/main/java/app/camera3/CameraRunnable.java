/*
 * Runnable that carries one of two jobs for a controller, chosen by type. Type 0 ends a focus
 * attempt with code 11 if no focus callback has arrived by the time it runs. Any other type
 * applies the chosen preview size to a Camera2Session and its preview view.
 */
package app.camera3;

import com.quadalio.aihomework.utils.AppCommonUtils;

public final class CameraRunnable implements Runnable {

    public final int type;
    public final CameraController target;

    public CameraRunnable(CameraController target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // Type 0 needs a CameraController2 target; the cast throws otherwise.
                CameraController2 target = ((CameraController2) this.target);
                if (!target.focusCallbackReceived) {
                    target.finishFocus(11);
                }
                break;
            }
            default: {

                // Other types need a Camera2Session target. This cast sits outside the try, so a
                // wrong target throws out of run().
                Camera2Session.LOG.d("Set preview size in mMainHandler, measuredSize %d X %d, previewSize: %d X %d",
                        ((Camera2Session) target).measuredWidth, ((Camera2Session) target).measuredHeight, ((Camera2Session) target).previewWidth, ((Camera2Session) target).previewHeight);
                try {
                    if (((Camera2Session) target).shouldNotifyPreviewSize()) {
                        CameraController.logCameraStatus("11.2");
                        ((Camera2Session) target).previewSizeListener.onPreviewSizeSelected(((Camera2Session) target).previewWidth, ((Camera2Session) target).previewHeight);
                    }
                    ((Camera2Session) target).previewView.configureSize(
                            ((Camera2Session) target).previewWidth,
                            ((Camera2Session) target).previewHeight,
                            ((Camera2Session) target).measuredWidth,
                            ((Camera2Session) target).measuredHeight);
                    ((Camera2Session) target).previewSizeApplied = true;
                    CameraController.logCameraStatus("11");
                } catch (Exception ex) {
                    // On any failure, previewSizeApplied keeps its old value and the throwable is
                    // reported rather than propagated.
                    CameraController.logCameraStatus("11.1");
                    AppCommonUtils.reportThrowable(ex);
                }
                break;
            }
        }
    }
}
