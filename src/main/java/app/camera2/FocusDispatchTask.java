/*
 * Runnable that turns a focus result at normalized coordinates into pixels on the camera view's
 * target view. It reports the result to tapFocusListener as a release for kind 0 and as a tap for
 * any other kind, and does nothing when no listener is set.
 */
package app.camera2;

/**
 * 聚焦回调任务 → 触屏对焦 / 聚焦释放
 */
public final class FocusDispatchTask implements Runnable {
    public final int kind; // 0=onFocusRelease, otherwise onTapFocus
    public final PhotoProcessor processor;
    public final boolean success;
    public final float normalizedX;
    public final float normalizedY;

    public FocusDispatchTask(PhotoProcessor processor, boolean success,
                      float normalizedX, float normalizedY, int kind) {
        this.kind = kind;
        this.processor = processor;
        this.success = success;
        this.normalizedX = normalizedX;
        this.normalizedY = normalizedY;
    }

    @Override
    public final void run() {
        if (processor.cameraView.tapFocusListener == null) return;

        // The coordinates scale by the target view's size at run time; for example, 0.5 on a view
        // 1080 pixels wide gives x = 540.
        float px = normalizedX * processor.cameraView.targetView.getWidth();
        float py = normalizedY * processor.cameraView.targetView.getHeight();

        if (kind == 0) {
            processor.cameraView.tapFocusListener.onFocusRelease(px, py, success);
        } else {
            processor.cameraView.tapFocusListener.onTapFocus(px, py, success);
        }
    }
}
