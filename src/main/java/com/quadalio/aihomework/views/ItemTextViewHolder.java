/*
 * RecyclerView holder for one item view. The constructor does not set textView, so it stays null
 * until it is assigned.
 */
package com.quadalio.aihomework.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemTextViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public ItemTextViewHolder(View inflate) {
        super(inflate);
    }
}
