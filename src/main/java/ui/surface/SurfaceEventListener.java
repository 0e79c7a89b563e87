/*
 * Listener contract covering both SurfaceHolder events (change, redraw request, destroy) and
 * SurfaceTexture events (size change, destroy), so one object can follow either kind of surface.
 */
package ui.surface;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface SurfaceEventListener {

    void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int n, int n10);

    void surfaceRedrawNeeded(SurfaceHolder surfaceHolder);

    void surfaceChanged(SurfaceHolder surfaceHolder, int n, int n10, int n11);

    boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture);

    void surfaceDestroyed(SurfaceHolder surfaceHolder);
}
