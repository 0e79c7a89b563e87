/*
 * Blur controller that can force a full redraw on demand. forceInvalid marks a redraw as in
 * progress and sets the view's force flag before invalidating, and onDrawEnd clears that flag once
 * drawing finishes.
 */
package com.dradenor.blur.utils;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;

import com.dradenor.blur.widget.BlurView;

public class CameraBlurController extends DefaultBlurController {

    public void forceInvalid() {
        isMeDrawingNow = true;
        blurView.mForceBlur = true;
        this.blurView.invalidate();
    }

    public CameraBlurController(@NonNull BlurView blurView, @NonNull View rootView) {
        super(blurView, rootView);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void onDrawEnd(Canvas canvas) {
        super.onDrawEnd(canvas);
        if (blurView != null) {
            blurView.mForceBlur = false;
        }
    }
}
