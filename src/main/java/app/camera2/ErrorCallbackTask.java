/*
 * Runnable that reports a failure to the camera view's listeners, chosen by kind. Kind 0 sends the
 * code and message to saveCallback.onSaveFailed; any other kind sends only the message to
 * cameraEventListener.onError. PhotoProcessor.notifyFailure posts it with kind 0 through
 * runOnUiThread.
 */
package app.camera2;

/**
 * 错误回调任务 → 保存错误 / 相机错误
 */
public final class ErrorCallbackTask implements Runnable {
    public final int kind;         // 0=onSaveFailed, otherwise onError
    public final PhotoProcessor processor;
    public final int errorCode;
    public final String errorMsg;

    public ErrorCallbackTask(int errorCode, int kind, PhotoProcessor processor, String errorMsg) {
        this.kind = kind;
        this.processor = processor;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (processor.cameraView.saveCallback != null) {
                    processor.cameraView.saveCallback.onSaveFailed(errorCode, errorMsg);
                }
                break;
            default:
                if (processor.cameraView.cameraEventListener != null) {
                    processor.cameraView.cameraEventListener.onError(errorMsg);

                    // The pending focus reset is cancelled only inside the listener check, so an
                    // error with no event listener leaves any scheduled reset in place.
                    if (processor.cameraView.resetFocusTask != null) {
                        processor.cameraView.removeCallbacks(processor.cameraView.resetFocusTask);
                        processor.cameraView.resetFocusTask = null;
                    }
                }
                break;
        }
    }
}
