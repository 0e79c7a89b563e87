package com.quadalio.aihomework.utils;

import android.view.View;
import android.widget.ImageView;

/**
 * Row holder whose two image views start null and are set after creation.
 */
public final class ImageViewHolder extends androidx.recyclerview.widget.h2_2 {

    public ImageView firstImageView;

    public ImageView secondImageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
