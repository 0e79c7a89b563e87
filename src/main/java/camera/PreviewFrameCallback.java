/*
 * No-op preview callback that CameraChecker attaches; frames are ignored.
 */
package camera;

import android.hardware.Camera;

public final class PreviewFrameCallback implements Camera.PreviewCallback {

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        // 故意留空
    }
}
