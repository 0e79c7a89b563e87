/*
 * Runnable that delivers one capture result, save result or warning from a PhotoProcessor's camera
 * view to the matching listener, chosen by kind: 0 goes to captureCallback.onCaptured, 1 to
 * cameraEventListener.onSaved, and any other value to onWarning. A successful capture also arms
 * the view's shared resetFocusTask, which StopCaptureTask and ErrorCallbackTask cancel.
 */
package app.camera2;

import com.quadalio.aihomework.views.ResetFocusTask;

/**
 * 事件回调任务 → 拍照结果 / 保存结果 / 警告
 */
public final class EventDispatchTask implements Runnable {
    public final int kind;         // 0=onCaptured, 1=onSaved, otherwise onWarning
    public final PhotoProcessor processor;
    public final boolean success;  // onCaptured/onSaved 使用
    public final int code;         // onCaptured/onSaved 使用
    public final String message;   // 通用

    public EventDispatchTask(PhotoProcessor processor, int code, boolean success,
                      String message, int kind) {
        this.kind = kind;
        this.processor = processor;
        this.code = code;
        this.success = success;
        this.message = message;
    }

    // 构造（警告）
    public EventDispatchTask(int code, PhotoProcessor processor, String message, boolean success) {
        // The warning constructor fixes kind at 2, which the switch sends to its default branch
        // and so to onWarning.
        this.kind = 2;                // onWarning
        this.processor = processor;
        this.success = success;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: // onCaptured
                if(processor.cameraView.captureCallback != null) {
                    processor.cameraView.captureCallback.onCaptured(code, message, success);
                    // Schedule a focus reset after a successful capture
                    if (success && processor.cameraView.resetFocusTask == null) {
                        processor.cameraView.resetFocusTask = new ResetFocusTask(processor.cameraView);
                        processor.cameraView.postDelayed(processor.cameraView.resetFocusTask, 3000);
                    }
                }
                break;
            case 1: // onSaved
                if (processor.cameraView.cameraEventListener != null) {
                    processor.cameraView.cameraEventListener.onSaved(code, message, success);
                }
                break;
            default: // onWarning
                if (processor.cameraView.cameraEventListener != null) {
                    processor.cameraView.cameraEventListener.onWarning(message);
                }
                break;
        }
    }
}
