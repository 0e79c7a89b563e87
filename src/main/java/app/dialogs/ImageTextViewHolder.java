/*
 * Holds the views of a RecyclerView row with an icon and a title; the constructor leaves all three
 * fields null, so they must be assigned before use.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView iconView;
    public TextView titleView;

    public ImageTextViewHolder(View itemView) {
        super(itemView);
    }
}
