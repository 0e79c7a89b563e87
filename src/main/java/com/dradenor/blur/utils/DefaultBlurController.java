/*
 * Renders a blurred copy of whatever lies behind a BlurView. The root view and the optional window
 * background are drawn into a small internal bitmap, which is blurred by the current BlurAlgorithm
 * and scaled back up onto the view's canvas by draw. A pre-draw listener on the root view
 * invalidates the BlurView. The isMeDrawingNow flag is set when a redraw starts and cleared by a
 * task posted from onDrawEnd, and it keeps the listener from firing again while that redraw is
 * pending. Bitmap setup waits for a non-zero measured size, either at once or after the first
 * global layout.
 */
package com.dradenor.blur.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.enrique.stackblur.NativeBlurProcess;
import com.dradenor.blur.widget.BlurView;

public class DefaultBlurController implements BlurController {
    private static final int ROUNDING_VALUE = 16;

    @Nullable
    private Drawable windowBackground;

    protected Bitmap internalBitmap;
    protected Canvas internalCanvas;
    protected float roundingWidthScaleFactor;
    protected float roundingHeightScaleFactor;

    /**
     * This is the downscale divisor. A 100 px wide view gives a ceil(100 / 8) = 13 px wide bitmap,
     * and draw scales it by 8, so 13 * 8 = 104 px covers the view.
     */
    protected float scaleFactor = 8.0F;
    protected float blurRadius = 16.0F;

    private View rootView;
    protected BlurView blurView;
    private int mLastMeasureWidth;
    private int mLastMeasureHeight;
    private BlurAlgorithm blurAlgorithm;
    private ViewTreeObserver.OnPreDrawListener drawListener;
    /**
     * True from the start of a redraw until onDrawEndTask runs on the view's message queue. While
     * it is true, the pre-draw listener does not call updateBlur.
     */
    protected boolean isMeDrawingNow;

    private final Runnable onDrawEndTask = new Runnable() {
        @Override
        public void run() {
            isMeDrawingNow = false;
        }
    };

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The listener is removed first so the bitmap is set up only on the first layout pass;
            // later size changes go through updateBlurViewSize.
            blurView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int measuredWidth = blurView.getMeasuredWidth();
            int measuredHeight = blurView.getMeasuredHeight();
            init(measuredWidth, measuredHeight);
        }
    };

    public DefaultBlurController(@NonNull BlurView blurView, @NonNull View rootView) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.blurAlgorithm = new NativeBlurProcess(true);
        int measuredWidth = blurView.getMeasuredWidth();
        int measuredHeight = blurView.getMeasuredHeight();
        // A view that has not been measured yet reports 0, which downscales to 0, so creation
        // waits for layout instead of asking Bitmap.createBitmap for an empty bitmap.
        if (isZeroSized(measuredWidth, measuredHeight)) {
            deferBitmapCreation();
        } else {
            init(measuredWidth, measuredHeight);
        }
    }

    private void drawUnderlyingViews() {
        if (windowBackground != null) {
            windowBackground.draw(internalCanvas);
        }
        if (rootView != null) {
            rootView.draw(internalCanvas);
        }
    }

    private void setupInternalCanvasMatrix() {
        if (blurView != null) {
            float downScaleFactorX = roundingWidthScaleFactor * scaleFactor;
            float downScaleFactorY = roundingHeightScaleFactor * scaleFactor;
            // Example with scaleFactor 8, rounding factors of 1 and the view at left 80, top 40.
            // The canvas is translated by (-10, -5) and then scaled by 0.125, so root content at
            // (80, 40) lands at (0, 0) of the internal bitmap. A translation of the view shifts
            // that origin the same way.
            float dx = -blurView.getLeft() / downScaleFactorX;
            float dy = -blurView.getTop() / downScaleFactorY;
            float translationForX = blurView.getTranslationX() / downScaleFactorX;
            float translationForY = blurView.getTranslationY() / downScaleFactorY;
            internalCanvas.translate(dx - translationForX, dy - translationForY);
            internalCanvas.scale(1 / downScaleFactorX, 1 / downScaleFactorY);
        }
    }

    public void allocateBitmap(int measuredWidth, int measuredHeight) {
        int width = downScaleSize(measuredWidth);
        int height = downScaleSize(measuredHeight);
        //显式转换防止运算问题
        roundingHeightScaleFactor = (float) height / (float) height;
        roundingWidthScaleFactor = (float) width / (float) width;
        // Recycling the old bitmap means any canvas still bound to it must be rebuilt, which init
        // does right after this call.
        if (internalBitmap!= null && !internalBitmap.isRecycled()) {
            internalBitmap.recycle();
        }
        internalBitmap = Bitmap.createBitmap(width, height,
                blurAlgorithm.getSupportedBitmapConfig());
    }

    @Override
    public void destroy() {
        if (blurView != null) {
            blurView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        stopAutoBlurUpdate();
        drawListener = null;
        rootView = null;
        blurView = null;
        // After this the controller cannot be reused, because its views are null and its bitmap is
        // recycled.
        blurAlgorithm.destroy();
        if (internalBitmap != null) {
            internalBitmap.recycle();
        }
    }

    public void draw(Canvas canvas) {
        canvas.save();
        // Scales up by the same factors that setupInternalCanvasMatrix divided by, so the small
        // bitmap drawn at the origin fills the view.
        canvas.scale(
                scaleFactor * roundingWidthScaleFactor,
                scaleFactor * roundingHeightScaleFactor);
        if (internalBitmap != null && !internalBitmap.isRecycled()) {
            canvas.drawBitmap(internalBitmap, 0, 0, null);
        }
        canvas.restore();
    }

    @Override
    public void drawBlurredContent(final Canvas canvas, boolean forceRedraw) {
        if (forceRedraw) {
            // Set before the underlying views are drawn, so the pre-draw listener skips updateBlur
            // until the task posted by onDrawEnd clears it.
            isMeDrawingNow = true;
            // Save and restore keep the translate and scale from piling up on the internal canvas
            // across redraws.
            internalCanvas.save();
            setupInternalCanvasMatrix();
            drawUnderlyingViews();
            internalCanvas.restore();
            blurAndSave();
        }
        draw(canvas);
    }

    public void init(int measuredWidth, int measuredHeight) {
        if (isZeroSized(measuredWidth, measuredHeight)) {
            this.blurView.setWillNotDraw(true);
        } else {
            blurView.setWillNotDraw(false);
            // Reallocates only when the measured size differs from the last one. The first call
            // always passes, because the stored size starts at 0 and zero sizes never reach this
            // branch.
            if (measuredWidth != mLastMeasureWidth || measuredHeight != mLastMeasureHeight) {
                mLastMeasureWidth = measuredWidth;
                mLastMeasureHeight = measuredHeight;
                allocateBitmap(measuredWidth, measuredHeight);
                internalCanvas = new Canvas(internalBitmap);
                observeDrawCalls();
            }
        }
    }

    public void observeDrawCalls(){
        // This guard keeps repeated size changes from registering a second listener; only destroy
        // clears the field.
        if (drawListener != null){
            return;
        }
        drawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!isMeDrawingNow) {
                    updateBlur();
                }
                return true;
            }
        };
        rootView.getViewTreeObserver().addOnPreDrawListener(drawListener);
    }

    @Override
    public boolean isInternalCanvas(Canvas canvas) {
        return internalCanvas == canvas;
    }

    @Override
    public void onDrawEnd(Canvas canvas) {
        if (blurView != null) {
            // The flag is reset on a later message rather than here, so invalidations caused
            // during this draw pass are still ignored by the pre-draw listener.
            blurView.post(onDrawEndTask);
            blurView.mForceBlur = false;
        }
    }

    @Override
    public void stopAutoBlurUpdate() {
        if(rootView!=null){
            rootView.getViewTreeObserver().removeOnPreDrawListener(drawListener);
        }
    }

    public void updateBlur() {
        isMeDrawingNow = true;
        if (blurView != null) {
            blurView.invalidate();
        }
    }

    @Override
    public void updateBlurViewSize() {
        if (blurView != null) {
            init(blurView.getMeasuredWidth(), blurView.getMeasuredHeight());
        }
    }

    private void blurAndSave() {
        // Keeps whatever bitmap the algorithm returns and points the internal canvas at it.
        Bitmap blurred = blurAlgorithm.blur(internalBitmap, blurRadius);
        // If the algorithm blurs in place it returns the same bitmap and nothing else happens.
        // Otherwise the source is recycled, so no other reference to it may be kept.
        if (blurred != internalBitmap) {
            internalBitmap.recycle();
            internalBitmap = blurred;
            internalCanvas.setBitmap(internalBitmap);
        }
    }

    private void deferBitmapCreation() {
        blurView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private int downScaleSize(float value) {
        // Rounds up, so any positive size gives at least 1. With scaleFactor 8, sizes 1 to 8 give
        // 1 and 9 gives 2.
        return (int) Math.ceil(value / scaleFactor);
    }

    private boolean isZeroSized(int measuredWidth, int measuredHeight) {
        int downScaledHeight = downScaleSize(measuredHeight);
        int downScaledWidth = downScaleSize(measuredWidth);
        return downScaledHeight == 0 || downScaledWidth == 0;
    }

    private int roundSize(int value) {
        // Rounds up to the next multiple of 16, so 50 becomes 50 - 2 + 16 = 64, while a multiple
        // such as 48 stays as it is.
        if (value % ROUNDING_VALUE == 0) {
            return value;
        }
        return (value - (value % ROUNDING_VALUE) + ROUNDING_VALUE);
    }

    @Override
    public void setBlurAlgorithm(BlurAlgorithm algorithm) {
        // This only affects later work. The current bitmap keeps the config chosen from the
        // previous algorithm, and the previous algorithm is not destroyed here.
        blurAlgorithm = algorithm;
    }

    @Override
    public void setBlurRadius(float radius) {
        blurRadius = radius;
    }

    @Override
    public void setScaleFactor(float scaleFactor) {
        // draw and setupInternalCanvasMatrix use the new value at once, but the bitmap size
        // changes only when allocateBitmap runs again.
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void setWindowBackground(@Nullable Drawable windowBackground) {
        this.windowBackground = windowBackground;
    }

}
