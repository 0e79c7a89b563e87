package com.dradenor.blur.utils;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * What a BlurView asks of the controller that captures the views under it and blurs them.
 */
public interface BlurController {
    /** Draws the blurred capture on the view's canvas, capturing and blurring again when forced. */
    void drawBlurredContent(Canvas canvas, boolean forceRedraw);

    /** True for the controller's own capture canvas, which the BlurView must not draw itself into. */
    boolean isInternalCanvas(Canvas canvas);

    void onDrawEnd(Canvas canvas);

    void updateBlurViewSize();

    void stopAutoBlurUpdate();

    void destroy();

    void setBlurAlgorithm(BlurAlgorithm algorithm);

    void setBlurRadius(float radius);

    void setScaleFactor(float scaleFactor);

    void setWindowBackground(@Nullable Drawable windowBackground);
}
