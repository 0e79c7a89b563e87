/*
 * Probes the camera by opening the default camera, attaching its preview to an unattached
 * SurfaceView holder with no-op callbacks, starting the preview and then releasing the camera.
 * isCameraUnavailable returns true when opening and starting the preview both succeed. If either
 * step throws, the result is whether the package manager lacks the camera feature.
 */
package camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class CameraChecker {

    public final Context context;
    /**
     * Shared no-op instances, so every probe attaches the same callbacks.
     */
    public static final SurfaceStateCallback surfaceCallback = new SurfaceStateCallback();
    public static final PreviewFrameCallback previewCallback = new PreviewFrameCallback();
    public CameraChecker(Context context) {
        this.context = context;
    }

    public final boolean isCameraUnavailable() {
        SurfaceView surfaceView = new SurfaceView(this.context);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(surfaceCallback);
        Camera camera = null;

        openCheck:
        {
            try {
                // Camera.open returns null when there is no back-facing camera. The null then
                // fails in setParameters, which is caught below while camera is still null.
                camera = Camera.open();
            } catch (Throwable e) {
                // 打开失败
                break openCheck;
            }
            try {
                camera.setParameters(camera.getParameters());
                camera.setPreviewDisplay(holder);
                camera.setPreviewCallback(previewCallback);
                camera.startPreview();
            } catch (Throwable e) {
                // 启动预览失败
                break openCheck;
            }
            // Errors while stopping or releasing are ignored, so a successful preview always
            // yields true.
            try {
                camera.stopPreview();
                camera.setPreviewDisplay(null);
                camera.setPreviewCallback(null);
                camera.release();
            } catch (Throwable e) {
            }
            return true;
        }

        boolean unavailabled;
        try {
            unavailabled = !this.context.getPackageManager().hasSystemFeature("android.hardware.camera");
        } finally {
            // Non-null only when preview setup failed after opening; the finally releases it even
            // if the feature lookup throws.
            if (camera != null) {
                try {
                    camera.stopPreview();
                    camera.setPreviewDisplay(null);
                    camera.setPreviewCallback(null);
                    camera.release();
                } catch (Throwable e) {
                }
            }
        }

        return unavailabled;
    }
}
