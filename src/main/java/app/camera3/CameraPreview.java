/*
 * Abstract preview surface that stores preview and display sizes and forwards display-size changes
 * to a callback. The size fields are volatile so that other threads see the latest values.
 * Subclasses expose the Surface and the view, and configure the size.
 */
package app.camera3;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

public abstract class CameraPreview {

    public volatile int previewWidth;
    public volatile int previewHeight;

    public volatile int displayWidth;
    public volatile int displayHeight;

    public volatile int displayRotation;

    public final void notifyDisplaySize(int width, int height) {
        DebugInfo.INSTANCE.putString("displaySize", width + "X" + height);
        // previewCallback must be assigned before this is called, or the call throws a
        // NullPointerException.
        previewCallback.onDisplaySizeChanged(width, height);
    }

    public abstract Surface getSurface();

    /**
     * Both accessors return null unless a subclass overrides them for the surface type that backs
     * it.
     */
    public SurfaceHolder getSurfaceHolder() {
        return null;
    }

    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    public CameraPreviewCallback previewCallback;

    public abstract View getView();

    public abstract Class getViewClass();

    public abstract void setDisplayRotation(int rotation);

    public final void setDisplayDimensions(int previewWidth, int previewHeight,
                                           int displayWidth, int displayHeight) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
    }

    public abstract void configureSize(int desiredWidth, int desiredHeight,
                                       int measuredWidth, int measuredHeight);
}
