package com.dradenor.blur.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Represents a blur algorithm.
 */
public interface BlurAlgorithm{
    /**
     * Blur the given bitmap and return the blurred version.
     *
     * @param bitmapToBlur The bitmap to be blurred.
     * @param blurRadius radius to be used by algorithm.
     * @return The blurred bitmap to render.
     */
    Bitmap blur(Bitmap bitmapToBlur, float blurRadius);

    /**
     * @return Whether this algorithm may modify the bitmap passed to {@link #blur(Bitmap, float)}.
     */
    boolean canModifyBitmap();

    /**
     * @return The supported bitmap config.
     */
    @NonNull
    Bitmap.Config getSupportedBitmapConfig();

    /**
     * Do any additional destroying in your algorithm here once you are done blurring the View.
     */
    void destroy();

}
