/*
 * MediaProjection callback whose three overrides only call the superclass, so resizing, visibility
 * changes and stop add no behavior here.
 */
package app.task;

import android.media.projection.MediaProjection;

public final class ProjectionCallback extends MediaProjection.Callback {
    @Override
    public final void onCapturedContentResize(int width, int height) {
        super.onCapturedContentResize(width, height);
    }

    @Override
    public final void onCapturedContentVisibilityChanged(boolean isVisible) {
        super.onCapturedContentVisibilityChanged(isVisible);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
