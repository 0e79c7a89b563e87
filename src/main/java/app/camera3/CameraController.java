/*
 * Abstract base for camera back ends. It holds the focus, preview and zoom state that callbacks
 * and helper runnables share, the preview surface and listener passed in at construction, and a
 * handler on the main looper. Subclasses supply the camera operations through the abstract
 * methods, and the constructor ends by calling initialize().
 */
package app.camera3;

import android.os.Handler;
import android.os.Looper;

import app.camera2.TouchPointState;

import dialog.AlertDialogBuilder;

public abstract class CameraController {

    /******************************************************************************
     * Common properties
     *******************************************************************************/
    public volatile TouchPointState focusManager = new TouchPointState();
    /**
     * Volatile so that a write on one thread is seen by reads on others. The focus mode decides
     * whether autofocus-move events are acted on.
     */
    public volatile FocusMode focusMode = FocusMode.CONTINUOUS_FOCUS;
    public volatile CameraFocusState focusState = CameraFocusState.UNFOCUSED;

    /******************************************************************************
     * Defaults
     *******************************************************************************/
    public final CameraSingleton defaults;

    /******************************************************************************
     * View infos
     *******************************************************************************/

    public final CameraPreview previewView;
    public final AlertDialogBuilder listener;

    /******************************************************************************
     * States
     *******************************************************************************/
    public volatile boolean isCapturing;
    /**
     * Read after a picture is delivered to decide whether preview is restarted.
     */
    public volatile boolean isPreviewing;

    /**
     * Zero means no maximum is known, and clampZoom then returns values unchanged.
     */
    public float maxZoom = 0;
    public float currentZoom = 0;

    /**
     * Posts work to the main thread, whichever thread built the controller.
     */
    public final Handler mainHandler;

    public CameraController(final CameraPreview cameraView, final AlertDialogBuilder listener) {
        defaults = CameraSingleton.INSTANCE;

        this.previewView = cameraView;
        this.listener = listener;
        mainHandler = new Handler(Looper.getMainLooper());
        // initialize() runs inside this constructor, before any subclass field initializers or
        // constructor body, so it sees only what has been set up above.
        initialize();
    }

    /******************************************************************************
     * Abstract methods
     *******************************************************************************/

    public abstract void initialize();

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract void takePicture();

    public abstract void setFacing(int facing);

    public abstract String getCameraId();

    public abstract CameraSize getPictureSize();

    public abstract CameraSize getPreviewSize();

    public abstract void setOutputFormat(int format);

    public abstract void focusAt(float x, float y);

    public abstract void setExposureCompensation(float ratio);

    public abstract void setFlashEnabled(boolean enabled);
    public abstract void setFlashMode(int mode);

    public abstract int getSensorOrientation();

    public abstract int getDisplayOrientation();

    public abstract float getZoom();
    public abstract void setZoomValue(float zoom);

    public abstract float getMaxZoom();
    public abstract boolean isZoomSupported();

    // Caps the zoom at maxZoom when a maximum is known (maxZoom > 0).
    public final float clampZoom(float zoom) {
        // The field is read once, so the check and the cap use the same value. With maxZoom 4, a
        // zoom of 6.5 becomes 4; with maxZoom 0, 6.5 comes back unchanged.
        float maxZoom = this.maxZoom;
        if (maxZoom > 0) {
            zoom = Math.min(zoom, maxZoom);
        }
        return zoom;
    }

    public abstract boolean trySetZoom(float zoom);

    /******************************************************************************
     * Utilities
     *******************************************************************************/

    public static void logCameraStatus(String status) {
        // Appends a short status code under the CAMERA_STATUS debug key. The codes mark steps
        // across the camera callbacks, such as 108 and 109 around picture delivery.
        DebugInfo.INSTANCE.appendLimited("CAMERA_STATUS", status);
    }

}
