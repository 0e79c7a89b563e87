package com.quadalio.aihomework.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image the user can pinch, drag and double-tap to zoom. The base matrix is the fit-centre
 * placement of the image; zooming starts from it and a scale below it snaps back to it.
 */
public class ScaleImageView extends AppCompatImageView {
    public final Matrix baseMatrix = new Matrix();
    public final GestureDetector gestureDetector;
    public float imageWidth;
    public float imageHeight;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        ZoomTouchListener touchListener = new ZoomTouchListener(this);
        gestureDetector = new GestureDetector(context, new ScaleGestureListener(touchListener));
        setOnTouchListener(touchListener);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateBase();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBase();
    }

    /** Takes the image size and, while the image is fit-centred, its placement as the base. */
    private void updateBase() {
        Drawable drawable = getDrawable();
        imageWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        imageHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        if (getScaleType() == ScaleType.FIT_CENTER && baseMatrix != null) {
            baseMatrix.set(getImageMatrix());
        }
    }
}
