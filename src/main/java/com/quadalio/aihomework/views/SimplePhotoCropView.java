/*
 * Draws a crop window over a displayed picture: a translucent mask over the picture's on-screen
 * bounds, a rounded hole for the window, and corner and edge bitmaps framing it. The window lives
 * in two coordinate systems. setCropRect stores it in picture coordinates, and
 * setMaxRectFAndMatrix maps it and the picture bounds through the display matrix into view
 * coordinates, pulls the window back inside the bounds, rebuilds the touch handle rectangles and
 * sends the picture-space window to the confirm view. getResultRect maps the window back to
 * picture coordinates with the inverted matrix.
 */
package com.quadalio.aihomework.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.log.Logger2;
import density.DensityUtils;

import com.quadalio.aihomework.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimplePhotoCropView extends View {
    public static final Logger2 LOG = Logger2.getLogger("SimplePhotoCropView");

    static {
        DensityUtils.dp2px(10.0f);
    }

    /** 裁剪区边框圆角 */
    private static final int CROP_CORNER_RADIUS = 18;
    /**
     * cropRect and maxRect are in view coordinates and drive drawing; baseRect and originRect keep
     * the window and picture bounds in picture coordinates, so they can be mapped again whenever
     * the matrix changes.
     */
    public final RectF cropRect = new RectF();
    public final RectF maxRect = new RectF();
    public final RectF baseRect = new RectF();
    public final RectF originRect = new RectF();

    /**
     * The eight frame bitmaps are decoded once per instance; onDraw places them from their own
     * widths and heights, so a differently sized asset shifts the frame accordingly.
     */
    public final Bitmap cornerTopLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_photo_crop_corner_topleft);
    public final Bitmap cornerBottomLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_photo_crop_corner_bottomleft);
    public final Bitmap cornerTopRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_photo_crop_corner_topright);
    public final Bitmap cornerBottomRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_photo_crop_corner_bottomright);
    public final Bitmap edgeTopBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_photo_crop_edge_top);
    public final Bitmap edgeBottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_photo_crop_edge_bottom);
    public final Bitmap edgeLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_photo_crop_edge_left);
    public final Bitmap edgeRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_photo_crop_edge_right);

    public final Paint bitmapPaint = new Paint();
    public final Paint edgePaint = new Paint();

    // 遮罩层画笔
    public final Paint maskPaint = new Paint();
    public final Paint borderPaint = new Paint();

    public final PorterDuffXfermode clearXfermode;

    public SimplePhotoCropView(Context context) {
        this(context, null);
    }

    public SimplePhotoCropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Looper mainLooper = Looper.getMainLooper();
        new Handler(mainLooper) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    LOG.log(3, "Crop down!");
                } else if (msg.what == 2) {
                    LOG.log(3, "Crop up!");
                } else if (msg.what == 3) {
                    LOG.log(3, "Crop move!");
                }
            }
        };
        // selectWidth is half the thickness of each edge handle band built in
        // setMaxRectFAndMatrix.
        selectWidth = getResources().getDimensionPixelSize(com.dradenor.api.R.dimen.common_photo_crop_select_width);
        maskPaint.setColor(0x55000000);
        maskPaint.setAntiAlias(true);
        Paint dashPaint = new Paint();
        dashPaint.setColor(0xccffffff);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(DensityUtils.dp2px(1));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{DensityUtils.dp2px(2), DensityUtils.dp2px(1.5f)}, 0));

        borderPaint.setColor(Color.parseColor("#14000000"));
        borderPaint.setAntiAlias(true);
        // A software layer gives the view its own buffer, so the CLEAR draw in onDraw turns the
        // mask transparent inside the window instead of erasing what lies beneath the view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    // 裁剪区域边框 选中的框
    public final int selectWidth;
    public final RectF leftHandleRect = new RectF();
    public final RectF rightHandleRect = new RectF();
    public final RectF topHandleRect = new RectF();
    public final RectF bottomHandleRect = new RectF();
    public final RectF topLeftHandleRect = new RectF();
    public final RectF bottomRightHandleRect = new RectF();
    public final RectF topRightHandleRect = new RectF();
    public final RectF bottomLeftHandleRect = new RectF();
    private final RectF handleRect = new RectF();
    /**
     * 最小高度
     */
    public final int minHeight = DensityUtils.dp2px(32);
    /**
     * 最小宽度
     */
    public final int minWidth = DensityUtils.dp2px(32);
    /**
     * Picture-to-view matrix, held as this view's own copy; null until setMaxRectFAndMatrix first
     * runs, and setCropRect nulls it briefly to force a fresh mapping.
     */
    public Matrix displayMatrix;
    private final Rect currentImageRect = new Rect();
    private final Rect currentImageTempRect = new Rect();
    /**
     * 边角手柄区域的半边长，也是边框手柄两端的内缩量
     */
    public final float handleSize = DensityUtils.dp2px(22f);
    /**
     * View-to-picture inverse of displayMatrix, refreshed whenever the matrix changes;
     * getResultRect and the confirm-view update both use it.
     */
    public final Matrix inverseMatrix = new Matrix();
    private final List<CropHandle> effectMode = new ArrayList<>(Arrays.asList(
            CropHandle.LEFT_TOP,
            CropHandle.RIGHT_BOTTOM,
            CropHandle.TOP_RIGHT,
            CropHandle.BOTTOM_LEFT,
            CropHandle.LEFT,
            CropHandle.RIGHT,
            CropHandle.TOP,
            CropHandle.BOTTOM,
            CropHandle.ALL
    ));
    public final RectF mappedRect = new RectF();
    public CropImageConfirmView confirmView;

    public RectF getCropRect() {
        return cropRect;
    }

    /** The crop window in the picture's coordinates. */
    public RectF getResultRect() {
        RectF result = new RectF(cropRect);
        // Without a matrix the window is taken to be in picture coordinates already, so the plain
        // copy is returned; otherwise the copy is overwritten with the inverse-mapped window.
        if (displayMatrix != null) {
            inverseMatrix.mapRect(result, cropRect);
        }
        return result;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Later setMaxRectFAndMatrix calls check for null, so once the view is detached they stop
        // pushing window updates to the confirm view, and the reference to it is released.
        confirmView = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 首先绘制背景遮罩
        maskPaint.setXfermode(null);
        // The mask covers only maxRect, so the area outside the picture stays undimmed. Order
        // matters: the mask must be drawn before the window is cleared out of it, and the frame
        // bitmaps go on last.
        canvas.drawRect(maxRect, maskPaint);
        // 使用CLEAR模式绘制要保留的区域
        borderPaint.setXfermode(clearXfermode);
        // CLEAR erases the mask inside the rounded window; the xfermode is then reset and the same
        // shape is drawn again with normal blending in borderPaint's faint colour.
        canvas.drawRoundRect(cropRect, CROP_CORNER_RADIUS, CROP_CORNER_RADIUS, borderPaint); borderPaint.setXfermode(null);
        canvas.drawRoundRect(cropRect, CROP_CORNER_RADIUS, CROP_CORNER_RADIUS, borderPaint);

        // 裁剪区域大小附带偏移
        canvas.drawBitmap(cornerTopLeftBitmap, cropRect.left + 1 - edgeLeftBitmap.getWidth(), cropRect.top - edgeTopBitmap.getHeight(), bitmapPaint);
        canvas.drawBitmap(cornerTopRightBitmap, cropRect.right - cornerTopRightBitmap.getWidth() + edgeRightBitmap.getWidth(), cropRect.top - edgeTopBitmap.getHeight(), bitmapPaint);
        canvas.drawBitmap(cornerBottomLeftBitmap, cropRect.left + 1 - edgeLeftBitmap.getWidth(), cropRect.bottom - cornerBottomLeftBitmap.getHeight() + edgeBottomBitmap.getHeight(), bitmapPaint);
        canvas.drawBitmap(cornerBottomRightBitmap, cropRect.right - cornerBottomRightBitmap.getWidth() + edgeRightBitmap.getWidth(), cropRect.bottom - cornerBottomRightBitmap.getHeight() + edgeBottomBitmap.getHeight(), bitmapPaint);
        // 裁剪区域大小不带偏移
        canvas.drawBitmap(edgeTopBitmap, (cropRect.left + cropRect.right - edgeTopBitmap.getWidth()) / 2, cropRect.top - edgeTopBitmap.getHeight(), edgePaint);
        canvas.drawBitmap(edgeRightBitmap, cropRect.right, (cropRect.top + cropRect.bottom - edgeRightBitmap.getHeight()) / 2, edgePaint);
        canvas.drawBitmap(edgeLeftBitmap, cropRect.left - edgeLeftBitmap.getWidth(), (cropRect.top + cropRect.bottom - edgeLeftBitmap.getHeight()) / 2, edgePaint);
        canvas.drawBitmap(edgeBottomBitmap, (cropRect.left + cropRect.right - edgeBottomBitmap.getWidth()) / 2, cropRect.bottom, edgePaint);
    }

    /**
     * 设置最大区域和矩阵，并据此调整裁剪框
     *
     * @param originBounds  最大可裁剪区域的bounds
     * @param displayMatrix 裁剪区域附带的矩阵
     */
    public void setMaxRectFAndMatrix(Rect originBounds, Matrix displayMatrix) {
        // Null arguments leave the view unchanged.
        if (displayMatrix == null || originBounds == null) return;
        // Matrix.equals compares values, so a matrix equal to the one held skips the remap,
        // clamping and redraw.
        if (displayMatrix.equals(this.displayMatrix)) return;

        originRect.set(originBounds);
        maxRect.set(originBounds);
        if (this.displayMatrix == null) {
            this.displayMatrix = new Matrix(displayMatrix);
        } else {
            this.displayMatrix.set(displayMatrix);
        }
        if (this.displayMatrix != null) {
            cropRect.set(baseRect);
            maxRect.set(originRect);
            // baseRect is copied into cropRect before mapping, so the picture-space window
            // survives for the next remap.
            this.displayMatrix.mapRect(cropRect);
            this.displayMatrix.mapRect(maxRect);
            this.displayMatrix.invert(inverseMatrix);
        }
        if (hasBounds()) {
            if (cropRect.left < maxRect.left ||
                    cropRect.top < maxRect.top ||
                    cropRect.right > maxRect.right ||
                    cropRect.bottom > maxRect.bottom) {
                // An overflow on one side only becomes a shift: the far edge moves by the overflow
                // and the clamp below pulls in the near edge. For example, with maxRect 0..1000,
                // window -50..300 becomes 0..350 and keeps its width. When both sides overflow,
                // only the clamp applies.
                if (cropRect.left < maxRect.left && cropRect.right <= maxRect.right) {
                    float v = maxRect.left - cropRect.left;
                    cropRect.right = (int) (cropRect.right + v);
                } else if (cropRect.right > maxRect.right && cropRect.left >= maxRect.left) {
                    cropRect.left = (int) (cropRect.left - (cropRect.right - maxRect.right));
                }
                if (cropRect.top < maxRect.top && cropRect.bottom <= maxRect.bottom) {
                    float v = maxRect.top - cropRect.top;
                    cropRect.bottom = (int) (cropRect.bottom + v);
                } else if (cropRect.bottom > maxRect.bottom && cropRect.top >= maxRect.top) {
                    cropRect.top = (int) (cropRect.top - (cropRect.bottom - maxRect.bottom));
                }
                // After this clamp the window lies inside maxRect; a window larger than the bounds
                // is shrunk to fit.
                cropRect.left = (int) Math.max(maxRect.left, cropRect.left);
                cropRect.top = (int) Math.max(maxRect.top, cropRect.top);
                cropRect.right = (int) Math.min(maxRect.right, cropRect.right);
                cropRect.bottom = (int) Math.min(maxRect.bottom, cropRect.bottom);
            }
            if (cropRect.height() < minHeight) {
                float centerY = cropRect.centerY();
                cropRect.top = centerY - minHeight / 2;
                cropRect.bottom = cropRect.centerY() + minHeight / 2;
            }
            if (cropRect.width() < minWidth) {
                float centerX = cropRect.centerX();
                cropRect.left = centerX - minWidth / 2;
                cropRect.right = cropRect.centerX() + minWidth / 2;
            }
        }

        // Edges are truncated to whole pixels toward zero, which can move an edge past fractional
        // bounds, so they are clamped again. For example, left 0.5 becomes 0 and is then raised
        // back to a maxRect.left of 0.5.
        float subTop = (float) (int) cropRect.top;
        float subLeft = (float) (int) cropRect.left;
        float subRight = (float) (int) cropRect.right;
        float subBottom = (float) (int) cropRect.bottom;
        if (hasBounds()) {
            if (subLeft < maxRect.left) {
                subLeft = maxRect.left;
            }
            if (subRight > maxRect.right) {
                subRight = maxRect.right;
            }
            if (subTop < maxRect.top) {
                subTop = maxRect.top;
            }
            if (subBottom > maxRect.bottom) {
                subBottom = maxRect.bottom;
            }
            cropRect.set(subLeft, subTop, subRight, subBottom);
        }

        // 赋值 裁剪选择边框
        topHandleRect.set(cropRect.left + handleSize, cropRect.top - selectWidth, cropRect.right - handleSize, cropRect.top + selectWidth);
        bottomHandleRect.set(cropRect.left + handleSize, cropRect.bottom - selectWidth, cropRect.right - handleSize, cropRect.bottom + selectWidth);
        leftHandleRect.set(cropRect.left - selectWidth, cropRect.top + handleSize, cropRect.left + selectWidth, cropRect.bottom - handleSize);
        rightHandleRect.set(cropRect.right - selectWidth, cropRect.top + handleSize, cropRect.right + selectWidth, cropRect.bottom - handleSize);
        topLeftHandleRect.set(cropRect.left - handleSize, cropRect.top - handleSize, cropRect.left + handleSize, cropRect.top + handleSize);
        bottomRightHandleRect.set(cropRect.right - handleSize, cropRect.bottom - handleSize, cropRect.right + handleSize, cropRect.bottom + handleSize);
        topRightHandleRect.set(cropRect.right - handleSize, cropRect.top - handleSize, cropRect.right + handleSize, cropRect.top + handleSize);
        bottomLeftHandleRect.set(cropRect.left - handleSize, cropRect.bottom - handleSize, cropRect.left + handleSize, cropRect.bottom + handleSize);

        // The confirm view gets the window in picture coordinates, and only while it is visible.
        if (confirmView != null && confirmView.getVisibility() == VISIBLE) {
            inverseMatrix.mapRect(mappedRect, cropRect);
            confirmView.updateCropRect(mappedRect);
        }

        // 裁剪框重新赋值 需要刷新
        postInvalidateOnAnimation((int) cropRect.left, (int) cropRect.top, (int) cropRect.width(), (int) cropRect.height());
    }

    public final boolean hasBounds() {
        // False only when all four edges of maxRect are zero, as they are before the first
        // setMaxRectFAndMatrix; the clamping steps are skipped in that case.
        return maxRect.left != 0 || maxRect.top != 0 || maxRect.right != 0 || maxRect.bottom != 0;
    }

    public void setOnCropListener(OnCropListener cropListener) {
    }

    public void setConfirmView(CropImageConfirmView confirmView) {
        this.confirmView = confirmView;
    }

    /** Puts the crop window on rect, given in the picture's coordinates. */
    public void setCropRect(RectF rect) {
        baseRect.set(rect);
        Matrix matrix = displayMatrix;
        // Before any matrix is known, the rect is drawn as given, so view and picture coordinates
        // are treated as the same.
        if (matrix == null) {
            cropRect.set(rect);
            invalidate();
            return;
        }
        // a matrix equal to the one held is skipped, so it is let go first
        displayMatrix = null;
        // originRect came from a Rect, so rounding gives back the same bounds;
        // setMaxRectFAndMatrix then maps the new baseRect through the same matrix and redraws.
        Rect bounds = new Rect();
        originRect.round(bounds);
        setMaxRectFAndMatrix(bounds, matrix);
    }

    /** What a crop reports: the window moving (0 down, 2 up), then done and lifted. */
    public interface OnCropListener {
        void onCropMove(int cropVal);

        void onCropDone(RectF cropRect);

        void onCropUp(RectF cropRect);
    }
}
