/*
 * RecyclerView row holder with a zoomable image view and a text view. The constructor assigns
 * neither, so both start out null.
 */
package app.hybrid;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageViewTouch imageView;
    public TextView textView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
