package com.dradenor.blur.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dradenor.blur.utils.BlurController;
import com.dradenor.blur.utils.CameraBlurController;

/**
 * A backdrop that shows the views of a root under it, blurred, behind its own children. The
 * capture is taken again only on a forced draw ({@link CameraBlurController#forceInvalid()}), so a
 * live camera preview freezes blurred while the view shows.
 */
public class BlurView extends FrameLayout {
    /** Set for one draw: that draw captures and blurs the root again. */
    public boolean mForceBlur;

    @Nullable
    private BlurController blurController;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Blurs what rootView draws under this view; a controller set earlier is let go. */
    public CameraBlurController setupWith(View rootView) {
        if (blurController != null) {
            blurController.destroy();
        }
        CameraBlurController controller = new CameraBlurController(this, rootView);
        blurController = controller;
        return controller;
    }

    @Override
    public void draw(Canvas canvas) {
        BlurController controller = blurController;
        if (controller == null) {
            super.draw(canvas);
        } else if (!controller.isInternalCanvas(canvas) && getWidth() > 0 && getHeight() > 0) {
            // drawing into its own capture would show the blur inside itself
            controller.drawBlurredContent(canvas, mForceBlur);
            super.draw(canvas);
            controller.onDrawEnd(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (blurController != null) {
            blurController.updateBlurViewSize();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blurController != null) {
            blurController.destroy();
            blurController = null;
        }
    }
}
