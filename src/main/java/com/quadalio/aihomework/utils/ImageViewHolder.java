/*
 * RecyclerView holder that carries two image views for one item.
 */
package com.quadalio.aihomework.utils;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Not set by the constructor; the adapter must assign both views before binding.
     */
    public ImageView firstImageView;

    public ImageView secondImageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
