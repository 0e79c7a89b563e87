/*
 * On run, refreshes one of three touch image view types, chosen by mode, always passing first as
 * true along with the stored force flag.
 */
package app.touch;

import android.widget.ImageView;

import com.quadalio.aihomework.ui.camera.common.photo.TouchImageView;
import com.quadalio.aihomework.views.SearchResultTouchImageView;

public final class TouchImageRunnable implements Runnable {
    public final int mode;
    public final ImageView imageView;
    public final boolean first;
    public final boolean force;

    public TouchImageRunnable(ImageView imageView, boolean force, int mode) {
        this.mode = mode;
        this.imageView = imageView;
        this.first = true;
        this.force = force;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                ((TouchImageView) this.imageView).refreshImage(this.first, this.force);
                return;
            case 1:
                ((SearchResultTouchImageView) this.imageView).refreshImage(this.first, this.force);
                return;
            // Modes other than 0 and 1 expect the views package TouchImageView; the view must
            // match its mode or the cast throws.
            default:
                ((com.quadalio.aihomework.views.TouchImageView) this.imageView).refreshImage(this.first, this.force);
        }
    }
}
