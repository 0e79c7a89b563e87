package app.camera2;

import app.camera3.FrameProcessor;

/**
 * Callback for capturing images and processing frame data.
 */
public interface CaptureCallback {
    void onStart2();

    /**
     * Called with per-frame data during capture.
     */
    void onDataReady(FrameProcessor frame);

    void onCaptured(int event, String rid, boolean success);

    void onProgress(int progress);

    void onStop2();
}
