/*
 * SurfaceHolder.Callback that forwards each event to a delegate held only weakly, so registering
 * this wrapper does not keep the delegate reachable. Once the delegate is collected, events are
 * dropped silently.
 */
package ui.surface;

import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

public final class WeakSurfaceCallback
implements SurfaceHolder.Callback {
    public final WeakReference<SurfaceHolder.Callback> callbackRef;

    public WeakSurfaceCallback(SurfaceHolder.Callback callback) {
        this.callbackRef = new WeakReference<SurfaceHolder.Callback>(callback);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int n, int n10, int n11) {
        // The reference is read once into a local so the delegate cannot be collected between the
        // null check and the call; the other two methods follow the same pattern.
        SurfaceHolder.Callback callback = this.callbackRef.get();
        if (callback != null) {
            callback.surfaceChanged(surfaceHolder, n, n10, n11);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        SurfaceHolder.Callback callback = this.callbackRef.get();
        if (callback != null) {
            callback.surfaceCreated(surfaceHolder);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        SurfaceHolder.Callback callback = this.callbackRef.get();
        if (callback != null) {
            callback.surfaceDestroyed(surfaceHolder);
        }
    }
}
