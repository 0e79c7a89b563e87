/*
 * Holds the views of a RecyclerView row with a title only; the constructor leaves rootView and
 * titleView null, so they are set after creation.
 */
package app.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView titleView;

    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
