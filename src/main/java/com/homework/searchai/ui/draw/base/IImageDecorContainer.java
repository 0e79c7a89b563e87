/*
 * Contract for a view that exposes its drawable matrix, reads a scale from a matrix and handles
 * clicks.
 */
package com.homework.searchai.ui.draw.base;

import android.graphics.Matrix;
import android.view.MotionEvent;

public interface IImageDecorContainer {
    Matrix getDrawableMatrix();

    float getScaleX(Matrix imageView);

    boolean handleClick(MotionEvent event);
}
