package app.camera3;

/**
 * Receives preview surface and display size changes.
 */
public interface CameraPreviewCallback {
    /**
     * @param w Preview surface width in pixels
     * @param h Preview surface height in pixels
     */
    void onPreviewSizeChanged(int w, int h);

    void onSurfaceDestroyed();

    void onDisplaySizeChanged(int displayWidth, int displayHeight);
}
