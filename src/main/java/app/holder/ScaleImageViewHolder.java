/*
 * RecyclerView holder whose imageView field starts as null. The constructor only stores the item
 * view and does not look the image view up, so other code has to assign it.
 */
package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadalio.aihomework.views.ScaleImageView;

public final class ScaleImageViewHolder extends RecyclerView.ViewHolder {

    public ScaleImageView imageView;
    public ScaleImageViewHolder(View itemView) {
        super(itemView);
    }
}
