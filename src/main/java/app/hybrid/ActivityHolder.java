package app.hybrid;

import com.quadalio.aihomework.core.hybrid.ViewMultiPhotoActivity;

/**
 * Holds a reference to a multi-photo viewing activity.
 */
public final class ActivityHolder {

    public final ViewMultiPhotoActivity activity;

    public ActivityHolder(ViewMultiPhotoActivity activity) {
        this.activity = activity;
    }

    /** A tap on a photo closes the viewer. */
    public final void onPhotoTap(String url) {
        activity.finish();
    }
}
