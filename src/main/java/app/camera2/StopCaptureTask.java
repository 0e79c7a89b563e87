/*
 * Runnable for two lifecycle signals chosen by kind. Kind 0 calls cameraEventListener.onPrepared;
 * any other value calls captureCallback.onStop2 and then cancels the view's pending
 * resetFocusTask.
 */
package app.camera2;

/**
 * 基础事件派发任务
 */
public final class StopCaptureTask implements Runnable {
    public final int kind;   // 0=onPrepared, otherwise onStop2
    public final PhotoProcessor processor;

    public StopCaptureTask(PhotoProcessor processor, int kind) {
        this.kind = kind;
        this.processor = processor;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (processor.cameraView.cameraEventListener != null) {
                    processor.cameraView.cameraEventListener.onPrepared();
                }
                break;
            default:
                if (processor.cameraView.captureCallback  != null) {
                    processor.cameraView.captureCallback.onStop2();

                    // Clearing the field after removing the task lets the next successful capture
                    // in EventDispatchTask schedule a new reset; this happens only when
                    // captureCallback is set.
                    if (processor.cameraView.resetFocusTask != null) {
                        processor.cameraView.removeCallbacks(processor.cameraView.resetFocusTask);
                        processor.cameraView.resetFocusTask = null;
                    }
                }
                break;
        }
    }
}
