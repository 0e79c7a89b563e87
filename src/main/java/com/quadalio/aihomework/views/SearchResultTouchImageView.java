package com.quadalio.aihomework.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * The whole-page picture of a search result: fitted to its width, zoomed by pinch or double tap
 * and moved by drag, and brought back when dragged past its edges. Taps go to the question frames
 * over it ({@link ImageDecorContainer}), and the crop frame ({@link SimplePhotoCropView}) follows
 * it.
 */
public class SearchResultTouchImageView extends ImageView {
    /** Called after each draw, with the picture's matrix as it was drawn. */
    public interface OnDrawListener {
        void onDraw(SearchResultTouchImageView view);
    }

    /** The matrix the picture shows with. */
    public final Matrix matrix = new Matrix();
    /** The matrix a gesture step builds before it is shown. */
    public final Matrix workMatrix = new Matrix();
    /** The matrix as the current gesture found it. */
    public final Matrix savedMatrix = new Matrix();
    /** The picture's top may not come down past this. */
    public float topLimit;
    /** The picture's bottom may not go up past this. */
    public float bottomLimit;

    private final RectF centerRegion = new RectF();
    private final float[] values = new float[9];
    private float baseScale = 1f;
    private float maxScale = 2f;
    private int offBottomHeight;
    private int cornerRadius;
    private boolean doubleClickDisable;
    private boolean flingBlocked;
    @Nullable
    private ImageDecorContainer decorContainer;
    @Nullable
    private SimplePhotoCropView cropView;
    @Nullable
    private OnDrawListener onDrawListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public SearchResultTouchImageView(Context context) {
        this(context, null);
    }

    public SearchResultTouchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return decorContainer != null && decorContainer.handleClick(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickDisable || getDrawable() == null) {
                    return false;
                }
                // zoomed in goes back to the fitted size, fitted zooms in about the tap
                float target = getScale() > baseScale * 1.01f ? baseScale : baseScale * maxScale;
                float factor = target / getScale();
                workMatrix.set(matrix);
                workMatrix.postScale(factor, factor, e.getX(), e.getY());
                fixTranslation(true);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                workMatrix.set(matrix);
                workMatrix.postTranslate(-distanceX, -distanceY);
                fixTranslation(false);
                applyMatrix();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                flingBlocked = true;
                return getDrawable() != null;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float target = Math.max(baseScale, Math.min(baseScale * maxScale, scale * detector.getScaleFactor()));
                workMatrix.set(matrix);
                workMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                fixTranslation(true);
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnDrawListener(@Nullable OnDrawListener listener) {
        onDrawListener = listener;
    }

    public void setDoubleClickDisable(boolean disable) {
        doubleClickDisable = disable;
    }

    public void setImageDectorContainer(@Nullable ImageDecorContainer container) {
        decorContainer = container;
    }

    /** The crop frame is kept on the picture as it zooms and moves. */
    public void bindCropView(@Nullable SimplePhotoCropView view) {
        cropView = view;
    }

    /** The picture's bottom is kept down to this height (or the view's, if lower). */
    public void setOffBottomHeight(int height) {
        offBottomHeight = height;
        updateBottomLimit();
    }

    /** The region the picture is fitted into; an empty one fits it to the view. */
    public void setCenterRegion(RectF region) {
        centerRegion.set(region);
    }

    /** Shows the picture fitted to the width, less padding on each side, zoomable up to maxScale times. */
    public void showBitmap(Bitmap bitmap, int padding, float maxScale) {
        this.maxScale = maxScale;
        setImageBitmap(bitmap);
        fit(padding);
    }

    /** As showBitmap, with rounded corners; a null bitmap keeps the picture showing. */
    public void showBitmapCenterCropForMany(@Nullable Bitmap bitmap, int cornerRadius, float maxScale) {
        this.cornerRadius = cornerRadius;
        this.maxScale = maxScale;
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
        fit(0);
    }

    public Matrix getCurMatrix() {
        return new Matrix(matrix);
    }

    /** Shows the picture with matrix m; the gestures go on from it. */
    public void setCurMatrix(Matrix m) {
        workMatrix.set(m);
        savedMatrix.set(m);
        applyMatrix();
    }

    /** Where the picture shows, in this view's coordinates. */
    public RectF getCurrentRect() {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    public float getCurrentTransX() {
        matrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public float getCurrentTransY() {
        matrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    private float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public boolean isFlingBlocked() {
        return flingBlocked;
    }

    /** Moves the picture by dx, dy, animated; the move is kept when the animation ends. */
    public void translateBy(float dx, float dy) {
        ValueAnimator last = null;
        if (dx != 0f) {
            last = ValueAnimator.ofFloat(0f, dx * 100f);
            last.addUpdateListener(new SearchResultScaleUpdateListener(this, 0));
        }
        if (dy != 0f) {
            if (last != null) {
                last.start();
            }
            last = ValueAnimator.ofFloat(0f, dy * 100f);
            last.addUpdateListener(new SearchResultScaleUpdateListener(this, 1));
        }
        if (last != null) {
            last.addListener(new SearchResultMatrixAnimatorListener(this, dx, dy));
            last.start();
        }
    }

    /**
     * Keeps the work matrix's picture over the view across: a picture narrower than the view is
     * centred, a wider one may not leave a gap at either side. With clampVertical, the same holds
     * between topLimit and bottomLimit.
     */
    public void fixTranslation(boolean clampVertical) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        workMatrix.mapRect(rect);
        float dx = 0f;
        float dy = 0f;
        int width = getWidth();
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (clampVertical) {
            if (rect.top > topLimit) {
                dy = topLimit - rect.top;
            } else if (rect.bottom < bottomLimit && rect.height() > bottomLimit - topLimit) {
                dy = bottomLimit - rect.bottom;
            }
        }
        workMatrix.postTranslate(dx, dy);
    }

    /** Shows the work matrix. */
    public void applyMatrix() {
        matrix.set(workMatrix);
        setImageMatrix(matrix);
        if (cropView != null && getDrawable() != null) {
            cropView.setMaxRectFAndMatrix(getDrawable().getBounds(), matrix);
        }
        invalidate();
    }

    /** Fits the picture again when first shown, or when forced. */
    public void refreshImage(boolean first, boolean force) {
        if (first || force) {
            fit(0);
        }
    }

    private void fit(int padding) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        float regionWidth = (getWidth() > 0 ? getWidth() : centerRegion.width()) - 2 * padding;
        if (regionWidth <= 0) {
            return;
        }
        baseScale = regionWidth / drawable.getIntrinsicWidth();
        workMatrix.setScale(baseScale, baseScale);
        workMatrix.postTranslate(0f, topLimit);
        savedMatrix.set(workMatrix);
        applyMatrix();
    }

    private void updateBottomLimit() {
        bottomLimit = getHeight() > 0 && offBottomHeight > 0 ? Math.min(offBottomHeight, getHeight()) : offBottomHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBottomLimit();
        if (oldw == 0 && w > 0) {
            refreshImage(true, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            flingBlocked = false;
            savedMatrix.set(matrix);
            // let go past an edge, the picture slides back
            post(new SearchResultTouchRunnable(this));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            canvas.save();
            Path clip = new Path();
            clip.addRoundRect(getCurrentRect(), cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
        if (onDrawListener != null) {
            onDrawListener.onDraw(this);
        }
    }
}
