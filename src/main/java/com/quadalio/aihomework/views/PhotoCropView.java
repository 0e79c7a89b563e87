/*
 * Draws an adjustable crop frame over the screen and lets one or two fingers resize or move it.
 * initView fixes a portrait canvas size, derives maxCropRect through setDisplayBottom and
 * updateCropLayout, copies it into cropBounds, and starts cropRect at full size with its hit
 * regions. onTouchEvent picks a zone for each finger on its down event by testing those regions in
 * handleOrder order. It turns whole-pixel moves into edge deltas trimmed by clampDelta and
 * canResize, and applies them through clampCropRect, which rebuilds every hit region. onDraw dims
 * outside cropRect and draws corner bitmaps, or in equal-ratio mode a circle cutout with four
 * dots.
 */
package com.quadalio.aihomework.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.ServiceLocator;
import density.DensityUtils;
import app.log.Logger2;
import globals.AppGlobals;

public class PhotoCropView extends View {

    public static final Logger2 LOGGER = Logger2.getLogger("CameraCropView");

    /**
     * Screen size is read once when the class loads; initView turns it into the portrait
     * canvasWidth and canvasHeight for every instance created afterwards.
     */
    public static final int SCREEN_WIDTH = DensityUtils.getScreenWidth();
    public static final int SCREEN_HEIGHT = DensityUtils.getScreenHeight();
    /**
     * Assigned in the static block below from ServiceLocator.appContext, so that context has to be
     * usable before this class is first loaded.
     */
    public static final int STATUS_BAR_HEIGHT;

    /**
     * The live crop frame in view pixels. Every touch change goes through clampCropRect, which
     * keeps each side inside cropBounds; getCropRect hands out this same object.
     */
    public RectF cropRect;
    /**
     * Bars lineWidth thick along each inside edge of cropRect; top and bottom span the full width
     * while left and right fill only the space between them, so the four do not overlap.
     */
    public RectF leftLine;
    public RectF rightLine;
    public RectF topLine;
    public RectF bottomLine;
    /**
     * Touch bands for edge dragging, 2 × cornerSelectWidth thick and centred on each edge,
     * shortened by cornerSize at both ends so the corner squares own the ends. On a frame narrower
     * than 2 × cornerSize a band turns inside out, which is why the down handlers call sort() on
     * them first.
     */
    public RectF leftHandle;
    public RectF rightHandle;
    public RectF topHandle;
    public RectF bottomHandle;
    /**
     * Squares 2 × cornerSize wide centred on each corner of cropRect; they are tested before the
     * edge bands, so a point inside both goes to the corner.
     */
    public RectF topLeftCorner;
    public RectF bottomRightCorner;
    public RectF topRightCorner;
    public RectF bottomLeftCorner;
    /**
     * displayWidth equals the portrait canvas width; displayBottom is the lowest y the frame may
     * reach and can only be lowered through setDisplayBottom once it is positive.
     */
    public int displayWidth;
    public int displayBottom;
    public int canvasHeight;
    public int canvasWidth;
    public int cornerSelectWidth;
    /**
     * Primary finger position at which the last whole-pixel move was applied; they stay put on
     * sub-pixel moves, so small steps add up until a whole pixel is reached.
     */
    public float lastX, lastY;
    public float lastSecondX, lastSecondY;
    /**
     * Four dim rectangles around cropRect, refilled by onDraw each time it uses them.
     */
    public RectF topMask;
    public RectF leftMask;
    public RectF rightMask;
    public RectF bottomMask;
    /**
     * Baseline for the ALL drag: when the frame is smaller than this, dragging its body grows an
     * edge instead of moving the frame. It starts 150 px inside the full frame and is set to
     * cropRect on each ACTION_UP or ACTION_CANCEL.
     */
    public RectF initialRect;
    /**
     * Whole-pixel width and height of initialRect, cached by updateInitialSize; they must be
     * refreshed whenever initialRect changes.
     */
    public int initialWidth, initialHeight;
    public int lineWidth;
    /**
     * Whole-canvas rectangle that equal-ratio onDraw fills with dimPaint under the circle clip.
     */
    public RectF viewRect;
    public PorterDuffXfermode clearXfermode;
    /**
     * Resources are read once per instance; field initializers run after the View constructor has
     * set up the context, so getResources() is usable here.
     */
    public final int maskColor = getResources().getColor(2131099778);
    public final int lineColor = getResources().getColor(com.ironsource.sdk.mediation.R.color.white);
    public final int handleColor = getResources().getColor(com.ironsource.sdk.mediation.R.color.white);
    public final Path clipPath = new Path();
    /**
     * Configured in initView; onDraw additionally sets clearXfermode on maskPaint, and the mode
     * stays on it afterwards.
     */
    public final Paint maskPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint circlePaint = new Paint();
    public final Paint dimPaint = new Paint();
    public final Paint linePaint = new Paint();
    public final Paint bitmapPaint = new Paint();
    /**
     * Rounded-out frame as it was before a move; ACTION_MOVE unions it with dirtyRect, the frame
     * after the move, to invalidate only the area that changed.
     */
    public final Rect cropRectInt = new Rect();
    public final Rect dirtyRect = new Rect();
    public final RectF tempRectF = new RectF();

    /**
     * Corner bitmaps are decoded once per instance and drawn inside each corner of the frame by
     * onDraw.
     */
    public final Bitmap topLeftBitmap = BitmapFactory.decodeResource(getResources(), 2131231981);
    public final Bitmap bottomLeftBitmap = BitmapFactory.decodeResource(getResources(), 2131231979);
    public final Bitmap topRightBitmap = BitmapFactory.decodeResource(getResources(), 2131231985);
    public final Bitmap bottomRightBitmap = BitmapFactory.decodeResource(getResources(), 2131231982);

    /**
     * Half-size of the corner hit squares and the inset of the edge bands from each corner;
     * initView sets it to the same value again.
     */
    public float cornerSize = DensityUtils.dp(30);
    public final float maxCornerLength = DensityUtils.dp(138);
    public boolean showCorners = true;
    /**
     * When true, first-finger edge drags change width and height by the same amount, corner
     * squares are ignored on touch, and onDraw shows a circle cutout instead of a rectangle.
     */
    public boolean isEqualRatio = false;
    /**
     * Halved with integer division to inset maxCropRect on left, top and right, so 1 gives an
     * inset of 0. setIsEqualRatio raises it, which also sets the dot radius in onDraw; at 0
     * updateCropLayout does nothing.
     */
    public int borderWidth = 1;

    /**
     * Largest allowed frame, rebuilt by updateCropLayout from displayWidth, displayBottom and
     * borderWidth.
     */
    public final RectF maxCropRect = new RectF();
    /**
     * Hard limits checked by clampCropRect, canResize and clampDelta. It starts as a copy of
     * maxCropRect, and afterwards only its bottom moves, and only upward.
     */
    public final RectF cropBounds = new RectF();

    /**
     * Smallest width and height that canResize and clampDelta let an edge drag leave; public, so
     * it can differ from minCropWidth.
     */
    public int minCropSize = DensityUtils.dp(30);
    public final int minCropWidth = DensityUtils.dp(30);
    public final int zeroPx = DensityUtils.dp(0);

    /**
     * Zone hit by the first finger at ACTION_DOWN; it drives ACTION_MOVE and picks which corner
     * bitmap onDraw highlights. NONE means nothing is dragged.
     */
    public CropHandle touchZone = CropHandle.NONE;
    /**
     * Zone hit by the second finger at ACTION_POINTER_DOWN, handled in the second block of
     * ACTION_MOVE.
     */
    public CropHandle secondTouchZone = CropHandle.NONE;

    /**
     * Last read position of the second pointer; the second-finger block of ACTION_MOVE runs only
     * while both are above 0.
     */
    public float secondX = 0, secondY = 0;

    /**
     * Action indexes noted when the fingers went down, -1 when free; ACTION_POINTER_UP compares
     * the lifting index with them to clear the matching zone.
     */
    public int primaryPointerIndex = -1, secondaryPointerIndex = -1;

    static {
        Context context = ServiceLocator.appContext;
        STATUS_BAR_HEIGHT = AppGlobals.getStatusBarHeight(context);
    }

    /**
     * Each constructor ends with initView, which relies on the field initializers (paints,
     * bitmaps, handleOrder) that Java runs before the constructor body.
     */
    public PhotoCropView(Context context) {
        super(context);
        initView();
    }

    public PhotoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PhotoCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns the field itself, so callers see later changes, and any change they make moves the
     * frame without updating the hit regions.
     */
    public RectF getCropRect() {
        return cropRect;
    }

    /**
     * Also the live object; updateCropLayout rewrites it in place.
     */
    public RectF getMaxCropRect() {
        return maxCropRect;
    }

    /**
     * Builds all geometry once from the screen size: portrait canvas, maxCropRect and cropBounds,
     * a full-size cropRect, the 150 px inset baseline and every hit region. It has to run before
     * any touch or draw, since those read the rectangles created here.
     */
    public final void initView() {
        // A software layer keeps the path clipping and PorterDuff mode used by onDraw on the CPU
        // renderer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        AppGlobals.getStatusBarHeight(getContext());
        minCropSize = DensityUtils.dp(30);
        cornerSize = DensityUtils.dp(30);
        canvasWidth = SCREEN_WIDTH;
        canvasHeight = SCREEN_HEIGHT - STATUS_BAR_HEIGHT;
        // Exchanges the two values by add and subtract so canvasWidth always ends up as the
        // smaller dimension. With height 2000, width 1000 and a 50 px status bar, the start is
        // 1000 by 1950 and no exchange is needed.
        if (canvasWidth > canvasHeight) {
            // With width 2000 and height 950 the steps give 2950, then height 2950 − 950 = 2000,
            // then width 2950 − 2000 = 950.
            canvasWidth += canvasHeight;
            canvasHeight = canvasWidth - canvasHeight;
            canvasWidth -= canvasHeight;
        }
        displayWidth = canvasWidth;
        // The bottom dp(132) of the canvas is kept out of the frame's reach.
        displayBottom = canvasHeight - DensityUtils.dp(132);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

        maskPaint.setColor(maskColor);
        maskPaint.setAntiAlias(true);

        borderPaint.setColor(Color.WHITE);

        circlePaint.setColor(Color.WHITE);

        dimPaint.setColor(maskColor);

        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);

        bitmapPaint.setColor(handleColor);
        bitmapPaint.setAntiAlias(true);

        if (isEqualRatio) {
            linePaint.setColor(Color.TRANSPARENT);
            bitmapPaint.setColor(Color.TRANSPARENT);
        }

        // Runs while cropRect is still null, so updateCropLayout only fills maxCropRect;
        // cropBounds is still all zeros, so its bottom becomes min(displayBottom, 0) = 0, which
        // the next line overwrites. The guard passes because the stored displayBottom equals the
        // argument.
        setDisplayBottom(displayBottom);

        cropBounds.set(maxCropRect);

        int left = (int) maxCropRect.left;
        int top = (int) maxCropRect.top;
        int right = (int) maxCropRect.right;
        int bottom = (int) maxCropRect.bottom;
        // Whole-pixel copy of maxCropRect, so the frame starts at full size.
        cropRect = new RectF(left, top, right, bottom);

        // With maxCropRect 0,0,1080,1700 this gives 150,150,930,1550, so initialWidth is 780 and
        // initialHeight 1400; the starting frame is larger than the baseline, and body drags
        // translate.
        initialRect = new RectF(cropRect.left + 150, cropRect.top + 150, cropRect.right - 150, cropRect.bottom - 150);
        updateInitialSize();

        cornerSelectWidth = getResources().getDimensionPixelSize(com.dradenor.api.R.dimen.common_photo_crop_select_width);
        // 拉伸边框有边距，左右有cornerSize的边距
        topHandle = new RectF(cropRect.left + cornerSize, cropRect.top - cornerSelectWidth, cropRect.right - cornerSize, cropRect.top + cornerSelectWidth);
        bottomHandle = new RectF(cropRect.left + cornerSize, cropRect.bottom - cornerSelectWidth, cropRect.right - cornerSize, cropRect.bottom + cornerSelectWidth);
        leftHandle = new RectF(cropRect.left - cornerSelectWidth, cropRect.top + cornerSize, cropRect.left + cornerSelectWidth, cropRect.bottom - cornerSize);
        rightHandle = new RectF(cropRect.right - cornerSelectWidth, cropRect.top + cornerSize, cropRect.right + cornerSelectWidth, cropRect.bottom - cornerSize);
        topLeftCorner = new RectF(cropRect.left - cornerSize, cropRect.top - cornerSize, cropRect.left + cornerSize, cropRect.top + cornerSize);
        bottomRightCorner = new RectF(cropRect.right - cornerSize, cropRect.bottom - cornerSize, cropRect.right + cornerSize, cropRect.bottom + cornerSize);
        topRightCorner = new RectF(cropRect.right - cornerSize, cropRect.top - cornerSize, cropRect.right + cornerSize, cropRect.top + cornerSize);
        bottomLeftCorner = new RectF(cropRect.left - cornerSize, cropRect.bottom - cornerSize, cropRect.left + cornerSize, cropRect.bottom + cornerSize);

        lineWidth = getResources().getDimensionPixelSize(com.dradenor.api.R.dimen.common_photo_crop_line_width);
        topLine = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.top + lineWidth);
        bottomLine = new RectF(cropRect.left, cropRect.bottom - lineWidth, cropRect.right, cropRect.bottom);
        leftLine = new RectF(cropRect.left, cropRect.top + lineWidth, cropRect.left + lineWidth, cropRect.bottom - lineWidth);
        rightLine = new RectF(cropRect.right - lineWidth, cropRect.top + lineWidth, cropRect.right, cropRect.bottom - lineWidth);

        topMask = new RectF();
        bottomMask = new RectF();
        leftMask = new RectF();
        rightMask = new RectF();

        // Covers the whole canvas, used as the dim area in equal-ratio drawing.
        viewRect = new RectF(0, 0, canvasWidth, canvasHeight);
    }

    public float getMaxWidth() {
        return maxCropRect.width();
    }

    public float getMaxHeight() {
        return maxCropRect.height();
    }

    /**
     * Stores the flag and sets borderWidth to dp(8); the new border inset shows at the next
     * updateCropLayout and the dot radius on the next draw.
     */
    public void setIsEqualRatio(boolean isWebOcr) {
        this.isEqualRatio = isWebOcr;
        borderWidth = DensityUtils.dp(8);
    }

    /**
     * Once a positive value is stored, only equal or smaller values are applied: with 1800 stored,
     * 2000 is ignored and 1600 is applied, pulling the bottoms of maxCropRect, cropBounds and
     * cropRect up to it.
     */
    public void setDisplayBottom(int displayBottom) {
        if (this.displayBottom > 0 && displayBottom > this.displayBottom) {
            return;
        }
        this.displayBottom = displayBottom;
        updateCropLayout();
    }

    public void setIDrawCallBack(DrawCallback drawCallback) {

    }

    /**
     * Rebuilds maxCropRect from displayWidth, displayBottom and half of borderWidth, then trims
     * the bottoms of cropBounds and cropRect so neither reaches below the new limit. Example:
     * borderWidth 24 and displayWidth 1080 give left 12 and right 1068; the tops, lefts and rights
     * of cropBounds stay as they were.
     */
    public final void updateCropLayout() {
        if (borderWidth == 0) {
            return;
        }
        int border = borderWidth / 2;
        maxCropRect.left = border;
        maxCropRect.top = border;
        maxCropRect.right = displayWidth - border;
        maxCropRect.bottom = displayBottom;

        if (cropBounds != null) {
            cropBounds.bottom = Math.min(maxCropRect.bottom, cropBounds.bottom);
        }
        if (cropRect != null) {
            cropRect.bottom = Math.min(maxCropRect.bottom, cropRect.bottom);
            // Runs even when the bottom did not change, so the hit regions follow the frame.
            clampCropRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        }
        invalidate();
    }

    /**
     * Clamps each requested side to cropBounds on its own, stores the result in cropRect, and
     * rebuilds every hit region and edge bar from it. It neither orders the sides nor enforces
     * minCropSize, so callers trim deltas with clampDelta first. Example: with cropBounds 0 to
     * 1080, a left of -20 becomes 0 while a right of 900 is kept.
     */
    public final void clampCropRect(float left, float top, float right, float bottom) {
        if (cropRect == null) {
            return;
        }
        left = Math.max(left, cropBounds.left);
        right = Math.min(right, cropBounds.right);

        top = Math.max(top, cropBounds.top);
        bottom = Math.min(bottom, cropBounds.bottom);
        cropRect.set(left, top, right, bottom);

        topHandle.set(cropRect.left + cornerSize, cropRect.top - cornerSelectWidth, cropRect.right - cornerSize, cropRect.top + cornerSelectWidth);
        bottomHandle.set(cropRect.left + cornerSize, cropRect.bottom - cornerSelectWidth, cropRect.right - cornerSize, cropRect.bottom + cornerSelectWidth);

        leftHandle.set(cropRect.left - cornerSelectWidth, cropRect.top + cornerSize, cropRect.left + cornerSelectWidth, cropRect.bottom - cornerSize);
        rightHandle.set(cropRect.right - cornerSelectWidth, cropRect.top + cornerSize, cropRect.right + cornerSelectWidth, cropRect.bottom - cornerSize);

        topLeftCorner.set(cropRect.left - cornerSize, cropRect.top - cornerSize, cropRect.left + cornerSize, cropRect.top + cornerSize);
        bottomRightCorner.set(cropRect.right - cornerSize, cropRect.bottom - cornerSize, cropRect.right + cornerSize, cropRect.bottom + cornerSize);
        topRightCorner.set(cropRect.right - cornerSize, cropRect.top - cornerSize, cropRect.right + cornerSize, cropRect.top + cornerSize);
        bottomLeftCorner.set(cropRect.left - cornerSize, cropRect.bottom - cornerSize, cropRect.left + cornerSize, cropRect.bottom + cornerSize);

        topLine.set(cropRect.left, cropRect.top, cropRect.right, cropRect.top + lineWidth);
        bottomLine.set(cropRect.left, cropRect.bottom - lineWidth, cropRect.right, cropRect.bottom);
        leftLine.set(cropRect.left, cropRect.top + lineWidth, cropRect.left + lineWidth, cropRect.bottom - lineWidth);
        rightLine.set(cropRect.right - lineWidth, cropRect.top + lineWidth, cropRect.right, cropRect.bottom - lineWidth);

        if (tempRectF != null) {
            tempRectF.width();
            tempRectF.width();
            tempRectF.height();
            tempRectF.height();
        }
    }

    /**
     * Truncates to int, so 780.6 becomes 780; the ALL drag compares these with the frame's
     * whole-pixel size.
     */
    public final void updateInitialSize() {
        RectF initialRect = this.initialRect;
        initialWidth = (int) (initialRect.right - initialRect.left);
        initialHeight = (int) (initialRect.bottom - initialRect.top);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Tracks up to two fingers. The first finger's zone is chosen on ACTION_DOWN and the second's
     * on ACTION_POINTER_DOWN, each by testing corner squares, edge bands and then the frame body.
     * Each ACTION_MOVE applies both fingers' whole-pixel moves through clampDelta and
     * clampCropRect and invalidates the changed area; the final up stores the frame as the new
     * initialRect baseline.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int pointerCount = event.getPointerCount();

        // First finger lifted while the second stays down: with one pointer left, index 0 is that
        // finger, so its position feeds the second-finger logic.
        if (pointerCount == 1 && primaryPointerIndex == -1
                && secondaryPointerIndex != -1) {
            secondX = event.getX();
            secondY = event.getY();
        }
        // Records the action index of the first finger once no finger is registered.
        if (primaryPointerIndex == -1 && secondaryPointerIndex == -1) {
            primaryPointerIndex = event.getActionIndex();
        }
        // With two pointers, index 1 is read as the second finger on every event, moves included.
        if (event.getPointerCount() == 2) {
            secondX = event.getX(1);
            secondY = event.getY(1);
            if (secondaryPointerIndex == -1) {
                secondaryPointerIndex = event.getActionIndex();
            }
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN: {    // 0x5
                if (event.getPointerCount() == 2) {
                    // 规范化拉伸区域的坐标
                    topHandle.sort();
                    rightHandle.sort();
                    bottomHandle.sort();
                    leftHandle.sort();

                    secondX = event.getX(1);
                    secondY = event.getY(1);
                    lastSecondX = secondX;
                    lastSecondY = secondY;

                    // Order must match handleOrder: four corners, four edge bands, then the whole
                    // frame; the first rectangle containing the point wins.
                    List<RectF> rectFList = Arrays.asList(topLeftCorner, bottomRightCorner, topRightCorner, bottomLeftCorner, leftHandle, rightHandle, topHandle, bottomHandle, cropRect);
                    ArrayList<RectF> rectFArrayList = new ArrayList<>(rectFList);
                    // 记得重置
                    secondTouchZone = CropHandle.NONE;
                    for (int i = 0; i < rectFArrayList.size(); i++) {
                        RectF rectF = rectFArrayList.get(i);
                        CropHandle enumValue = handleOrder.get(i);

                        // In equal-ratio mode indexes 0 to 3 are skipped, so a touch on a corner
                        // square falls through to an edge band or the frame body.
                        if (rectF.contains(secondX, secondY)) {
                            // 等比模式下四个角不可拖动
                            if (i < 4 && isEqualRatio)
                                continue;
                            secondTouchZone = enumValue;
                            return true;
                        }
                    }
                    // Reached only when nothing was hit, so this yields false.
                    return secondTouchZone != CropHandle.NONE;
                }
                // A pointer-down with more than two fingers is accepted but assigns no zone.
                return true;
            }
            case MotionEvent.ACTION_DOWN: {    // 0x0
                // 规范化拉伸区域的坐标
                topHandle.sort();
                rightHandle.sort();
                bottomHandle.sort();
                leftHandle.sort();

                x = event.getX();
                y = event.getY();
                // Starting point for the first finger's move deltas.
                lastX = x;
                lastY = y;

                List<RectF> rectFList = Arrays.asList(topLeftCorner, bottomRightCorner, topRightCorner, bottomLeftCorner, leftHandle, rightHandle, topHandle, bottomHandle, cropRect);
                ArrayList<RectF> rectFArrayList = new ArrayList<>(rectFList);
                touchZone = CropHandle.NONE;
                for (int i = 0; i < rectFArrayList.size(); i++) {
                    RectF rectF = rectFArrayList.get(i);
                    CropHandle enumValue = handleOrder.get(i);

                    if (rectF.contains(x, y)) {
                        // 等比模式下四个角不可拖动
                        if (i < 4 && isEqualRatio)
                            continue;
                        touchZone = enumValue;
                        return true;
                    }
                }
                // Returns true even when no zone is hit, because a view that declines ACTION_DOWN
                // receives no further events of that gesture.
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {    // 0x6
                LOGGER.log(3, "action pointer up");
                // Index of the lifting pointer, matched against the indexes saved when the fingers
                // went down.
                int pointerIndex = event.getActionIndex();
                LOGGER.log(3, "current index: " + pointerIndex);

                if (pointerIndex == primaryPointerIndex) {
                    touchZone = CropHandle.NONE;
                    primaryPointerIndex = -1;
                }
                if (pointerIndex == secondaryPointerIndex) {
                    secondTouchZone = CropHandle.NONE;
                    secondaryPointerIndex = -1;
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {    // 0x2
                RectF rect = cropRect;
                Rect rectInt = cropRectInt;
                // Saves the frame's pre-move pixel bounds for the dirty-area union at the end of
                // this case.
                rect.roundOut(rectInt);

                // Moves under one whole pixel are ignored: x going from 100 to 100.6 casts to 0,
                // lastX stays 100, and the step applies once x reaches 101.
                boolean moveVertically = (int) Math.abs(y - lastY) > 0;
                boolean moveHorizontally = (int) Math.abs(x - lastX) > 0;

                CropHandle left = CropHandle.LEFT;
                CropHandle right = CropHandle.RIGHT;
                CropHandle top = CropHandle.TOP;
                CropHandle bottom = CropHandle.BOTTOM;

                RectF cropBounds = this.cropBounds;

                if (moveHorizontally || moveVertically) {
                    // Deltas are truncated toward zero, so 3.8 moves 3 px; lastX and lastY then
                    // jump to the raw position, and the 0.8 is not carried over.
                    float deltaX = (int) (x - lastX);
                    float deltaY = (int) (y - lastY);

                    lastX = x;
                    lastY = y;
                    switch (touchZone) {
                        case LEFT: {
                            LOGGER.log(3, "state left");
                            deltaX = clampDelta(touchZone, isEqualRatio, deltaX);
                            if (deltaX != 0F) {
                                if (isEqualRatio) {
                                    // Half the delta goes to each of top and bottom, so height
                                    // changes as much as width: deltaX -20 moves left by -20, top
                                    // by -10 and bottom by +10, and both sides grow by 20 px.
                                    clampCropRect(cropRect.left + deltaX, cropRect.top + deltaX / 2f, cropRect.right, cropRect.bottom - deltaX / 2f);
                                } else {
                                    clampCropRect(cropRect.left + deltaX, cropRect.top, cropRect.right, cropRect.bottom);
                                }
                            }
                            break;
                        }
                        case RIGHT: {
                            LOGGER.log(3, "state right" + " -> " + touchZone.toString());
                            deltaX = clampDelta(touchZone, isEqualRatio, deltaX);
                            if (deltaX != 0F) {
                                if (isEqualRatio) {
                                    // Mirror of LEFT: deltaX 20 adds 20 to the right and spreads
                                    // 20 px of height as 10 above and 10 below.
                                    clampCropRect(cropRect.left, cropRect.top - deltaX / 2f, cropRect.right + deltaX, cropRect.bottom + deltaX / 2f);
                                } else {
                                    clampCropRect(cropRect.left, cropRect.top, cropRect.right + deltaX, cropRect.bottom);
                                }
                            }
                            break;
                        }
                        case TOP: {
                            LOGGER.log(3, "state top");
                            deltaY = clampDelta(touchZone, isEqualRatio, deltaY);
                            if (deltaY != 0f) {
                                if (isEqualRatio) {
                                    // deltaY -20 lifts the top by 20 and widens the frame by 10 on
                                    // each side.
                                    clampCropRect(cropRect.left + deltaY / 2f, cropRect.top + deltaY, cropRect.right - deltaY / 2f, cropRect.bottom);
                                } else {
                                    clampCropRect(cropRect.left, cropRect.top + deltaY, cropRect.right, cropRect.bottom);
                                }
                            }
                            break;
                        }
                        case BOTTOM: {
                            LOGGER.log(3, "state bottom");
                            deltaY = clampDelta(touchZone, isEqualRatio, deltaY);
                            if (deltaY != 0F) {
                                if (isEqualRatio) {
                                    // deltaY 20 lowers the bottom by 20 and widens the frame by 10
                                    // on each side.
                                    clampCropRect(cropRect.left - deltaY / 2f, cropRect.top, cropRect.right + deltaY / 2f, cropRect.bottom + deltaY);
                                } else {
                                    clampCropRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom + deltaY);
                                }
                            }
                            break;
                        }
                        // Dragging the frame body. Each axis either translates the frame, grows
                        // one edge when the frame is smaller than the initialRect baseline, or
                        // resizes the opposite corner or edge when the frame rests against bound
                        // walls; moved tells the shared step at the end whether to translate.
                        case ALL: {
                            LOGGER.log(3, "state all");

                            // A side counts as touching its bound within 5 px either way.
                            boolean isTouchLeft = isNear(cropRect.left, cropBounds.left);
                            boolean isTouchRight = isNear(cropRect.right, cropBounds.right);
                            boolean isTouchTop = isNear(cropRect.top, cropBounds.top);
                            boolean isTouchBottom = isNear(cropRect.bottom, cropBounds.bottom);
                            // A direction is open only when the finger moves that way and the
                            // frame still has room; the vertical ones also require the frame to be
                            // more than 5 px from that bound.
                            boolean canMoveLeft = deltaX < 0 && cropRect.left > cropBounds.left;
                            boolean canMoveRight = deltaX > 0 && cropRect.right < cropBounds.right;
                            boolean canMoveTop = deltaY < 0 && cropRect.top > cropBounds.top && !isTouchTop;

                            boolean canMoveBottom = deltaY > 0 && cropRect.bottom < cropBounds.bottom && !isTouchBottom;
                            int old_w = (int) (cropRect.right - cropRect.left);
                            int old_h = (int) (cropRect.bottom - cropRect.top);
                            // True only when both width and height are below the baseline; a
                            // diagonal drag then grows the frame toward the finger like a corner
                            // drag.
                            boolean canStretching = initialWidth > old_w && initialHeight > old_h;
                            boolean moved;

                            if (canMoveLeft) {
                                // Left and up together while stretching: moves the top-left corner
                                // as LEFT_TOP does, and break skips the translation step.
                                if (canMoveTop && canStretching) {
                                    deltaX = clampDelta(left, false, deltaX);
                                    deltaY = clampDelta(top, false, deltaY);

                                    if (deltaX != 0f || deltaY != 0f) {
                                        clampCropRect(cropRect.left + deltaX, cropRect.top + deltaY, cropRect.right, cropRect.bottom);
                                    }
                                    break;
                                } else if (canMoveBottom && canStretching) {
                                    deltaY = clampDelta(bottom, false, deltaY);
                                    deltaX = clampDelta(left, false, deltaX);

                                    if (deltaX != 0f || deltaY != 0f) {
                                        clampCropRect(cropRect.left + deltaX, cropRect.top, cropRect.right, cropRect.bottom + deltaY);
                                    }
                                    break;
                                }
                                // 小于初始尺寸时为缩放态
                                else if (initialWidth > old_w) {
                                    // Narrower than the baseline: the left edge follows the
                                    // finger, which widens the frame instead of moving it; break
                                    // skips the vertical part.
                                    LOGGER.log(3, "left 放大 " + initialRect.left + "      " + cropRect.left);
                                    deltaX = clampDelta(left, isEqualRatio, deltaX);
                                    if (deltaX != 0F) {
                                        if (isEqualRatio) {
                                            clampCropRect(cropRect.left + deltaX, cropRect.top + deltaX / 2f, cropRect.right, cropRect.bottom - deltaX / 2f);
                                        } else {
                                            clampCropRect(cropRect.left + deltaX, cropRect.top, cropRect.right, cropRect.bottom);
                                        }
                                    }
                                    break;
                                }
                                // 平移模式
                                // 边际修正
                                if (cropRect.left + deltaX < cropBounds.left) {
                                    // Translation: the step is cut so the left side lands on
                                    // cropBounds.left; with left 10, bound 0 and deltaX -25,
                                    // deltaX becomes -10.
                                    deltaX = cropBounds.left - cropRect.left;
                                }
                                moved = true;
                            } else if (canMoveRight) {
                                if (canMoveTop && canStretching) {
                                    deltaY = clampDelta(top, false, deltaY);
                                    deltaX = clampDelta(right, false, deltaX);
                                    if (deltaX != 0f || deltaY != 0f) {
                                        clampCropRect(cropRect.left, cropRect.top + deltaY, cropRect.right + deltaX, cropRect.bottom);
                                    }
                                    break;
                                } else if (canMoveBottom && canStretching) {
                                    deltaX = clampDelta(right, false, deltaX);
                                    deltaY = clampDelta(bottom, false, deltaY);
                                    if (deltaX != 0f || deltaY != 0f) {
                                        clampCropRect(cropRect.left, cropRect.top, cropRect.right + deltaX, cropRect.bottom + deltaY);
                                    }
                                    break;
                                }
                                // 小于初始尺寸时为缩放态
                                else if (initialWidth > old_w) {
                                    LOGGER.log(3, "right 放大" + initialRect.right + "      " + cropRect.right);
                                    deltaX = clampDelta(right, isEqualRatio, deltaX);
                                    if (deltaX != 0F) {
                                        if (isEqualRatio) {
                                            clampCropRect(cropRect.left, cropRect.top - deltaX / 2f, cropRect.right + deltaX, cropRect.bottom + deltaX / 2f);
                                        } else {
                                            clampCropRect(cropRect.left, cropRect.top, cropRect.right + deltaX, cropRect.bottom);
                                        }
                                    }
                                    break;
                                }
                                // 平移模式
                                // 边际修正
                                if (cropRect.right + deltaX > cropBounds.right) {
                                    deltaX = cropBounds.right - cropRect.right;
                                }
                                deltaX = (int) deltaX;
                                moved = true;
                            } else if (isTouchLeft && !isTouchRight && !isTouchTop && !isTouchBottom) {
                                // The frame rests only against the left wall and cannot move
                                // further left, so the drag is applied to its left edge, in
                                // proportional form when isEqualRatio is set.
                                deltaX = clampDelta(right, isEqualRatio, deltaX);
                                LOGGER.log(3, "state deltaX left");
                                if (isEqualRatio) {
                                    clampCropRect(cropRect.left + deltaX, cropRect.top + deltaX / 2f, cropRect.right, cropRect.bottom - deltaX / 2f);
                                } else {
                                    clampCropRect(cropRect.left + deltaX, cropRect.top, cropRect.right, cropRect.bottom);
                                }
                                moved = true;
                            } else if (isTouchRight && !isTouchLeft && !isTouchTop && !isTouchBottom) {
                                // Likewise for the right wall: the drag is applied to the right
                                // edge.
                                deltaX = clampDelta(left, isEqualRatio, deltaX);
                                LOGGER.log(3, "state deltaX right" + " -> " + touchZone.toString());
                                if (isEqualRatio) {
                                    clampCropRect(cropRect.left, cropRect.top - deltaX / 2f, cropRect.right + deltaX, cropRect.bottom + deltaX / 2f);
                                } else {
                                    clampCropRect(cropRect.left, cropRect.top, cropRect.right + deltaX, cropRect.bottom);
                                }
                                moved = true;
                            } else {
                                // Frame wedged in a corner of the bounds: the diagonally opposite
                                // corner follows the finger, here the bottom-right when left and
                                // top are touched.
                                if (isTouchLeft && isTouchTop && !isTouchRight && !isTouchBottom) {
                                    LOGGER.log(3, "state right bottom");
                                    deltaX = clampDelta(right, false, deltaX);
                                    deltaY = clampDelta(bottom, false, deltaY);
                                    clampCropRect(cropRect.left, cropRect.top, cropRect.right + deltaX, cropRect.bottom + deltaY);
                                    break;
                                }
                                if (isTouchRight && isTouchTop && !isTouchLeft && !isTouchBottom) {
                                    LOGGER.log(3, "state bottom left");
                                    deltaY = clampDelta(bottom, false, deltaY);
                                    deltaX = clampDelta(left, false, deltaX);
                                    clampCropRect(cropRect.left + deltaX, cropRect.top, cropRect.right, cropRect.bottom + deltaY);
                                    break;
                                }
                                if (isTouchLeft && isTouchBottom && !isTouchRight && !isTouchTop) {
                                    LOGGER.log(3, "state top right");
                                    deltaY = clampDelta(top, false, deltaY);
                                    deltaX = clampDelta(right, false, deltaX);
                                    clampCropRect(cropRect.left, cropRect.top + deltaY, cropRect.right + deltaX, cropRect.bottom);
                                    break;
                                }
                                if (isTouchRight && isTouchBottom && !isTouchLeft && !isTouchTop) {
                                    LOGGER.log(3, "state left top");
                                    deltaX = clampDelta(left, false, deltaX);
                                    deltaY = clampDelta(top, false, deltaY);
                                    clampCropRect(cropRect.left + deltaX, cropRect.top + deltaY, cropRect.right, cropRect.bottom);
                                    break;
                                }
                                // No horizontal case applied; the vertical part below can still
                                // set moved.
                                moved = false;
                            }

                            float offsetY;
                            // Runs after the horizontal choice and can still break out, so a frame
                            // shorter than the baseline grows its top edge and skips any
                            // horizontal translation chosen above.
                            if (canMoveTop) {
                                // 小于初始尺寸时为缩放态
                                if (initialHeight > old_h) {
                                    LOGGER.log(3, "top 放大" + initialRect.top + "      " + cropRect.top);
                                    deltaY = clampDelta(top, isEqualRatio, deltaY);
                                    if (deltaY != 0F) {
                                        if (isEqualRatio) {
                                            clampCropRect(cropRect.left + deltaY / 2f, cropRect.top + deltaY, cropRect.right - deltaY / 2f, cropRect.bottom);
                                        } else {
                                            clampCropRect(cropRect.left, cropRect.top + deltaY, cropRect.right, cropRect.bottom);
                                        }
                                    }
                                    break;
                                }
                                // 边际修正
                                if (cropRect.top + deltaY < cropBounds.top) {
                                    // With top 8, bound 0 and deltaY -20, deltaY becomes -8.
                                    deltaY = cropBounds.top - cropRect.top;
                                }
                                offsetY = (int) deltaY;
                                moved = true;
                            } else if (!canMoveBottom) {
                                // Neither way open: resting only on the top wall moves the bottom
                                // edge, resting only on the bottom wall moves the top edge.
                                if (isTouchTop && !isTouchLeft && !isTouchRight && !isTouchBottom) {
                                    deltaY = clampDelta(bottom, isEqualRatio, deltaY);
                                    LOGGER.log(3, "state deltaY bottom");
                                    if (isEqualRatio) {
                                        clampCropRect(cropRect.left - deltaY / 2f, cropRect.top, cropRect.right + deltaY / 2f, cropRect.bottom + deltaY);
                                    } else {
                                        clampCropRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom + deltaY);
                                    }
                                    break;
                                }
                                if (isTouchBottom && !isTouchLeft && !isTouchTop && !isTouchRight) {
                                    deltaY = clampDelta(top, isEqualRatio, deltaY);
                                    LOGGER.log(3, "state deltaY top");
                                    if (isEqualRatio) {
                                        clampCropRect(cropRect.left + deltaY / 2f, cropRect.top + deltaY, cropRect.right - deltaY / 2f, cropRect.bottom);
                                    } else {
                                        clampCropRect(cropRect.left, cropRect.top + deltaY, cropRect.right, cropRect.bottom);
                                    }
                                    break;
                                }
                                // No vertical movement; a horizontal translation, if chosen, still
                                // applies below.
                                offsetY = 0F;
                            } else {
                                // 小于初始尺寸时为缩放态
                                if (initialHeight > old_h) {
                                    LOGGER.log(3, "bottom 放大" + initialRect.bottom + "      " + cropRect.bottom);
                                    deltaY = clampDelta(bottom, isEqualRatio, deltaY);
                                    if (deltaY != 0F) {
                                        if (isEqualRatio) {
                                            clampCropRect(cropRect.left - deltaY / 2f, cropRect.top, cropRect.right + deltaY / 2f, cropRect.bottom + deltaY);
                                        } else {
                                            clampCropRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom + deltaY);
                                        }
                                    }
                                    break;
                                }
                                // 边际修正
                                if (cropRect.bottom + deltaY > cropBounds.bottom) {
                                    deltaY = cropBounds.bottom - cropRect.bottom;
                                }
                                offsetY = (int) deltaY;
                                moved = true;
                            }
                            // 平移模式
                            if (moved) {
                                // One translation for both axes; clampCropRect still clamps each
                                // side, so no trimmed step can carry a side past cropBounds.
                                clampCropRect(cropRect.left + deltaX, cropRect.top + offsetY, cropRect.right + deltaX, cropRect.bottom + offsetY);
                            }
                            break;
                        }
                        // Corner drags trim each axis on its own with the flag off; corner squares
                        // are not selectable in equal-ratio mode.
                        case LEFT_TOP: {
                            LOGGER.log(3, "state left top");
                            float deltaXs = clampDelta(left, false, deltaX);
                            float deltaYs = clampDelta(top, false, deltaY);
                            if (deltaXs != 0f || deltaYs != 0f) {
                                clampCropRect(cropRect.left + deltaXs, cropRect.top + deltaYs, cropRect.right, cropRect.bottom);
                            }
                            break;
                        }
                        case TOP_RIGHT: {
                            LOGGER.log(3, "state top right");
                            float deltaYs = clampDelta(top, false, deltaY);
                            float deltaXs = clampDelta(right, false, deltaX);
                            if (deltaXs != 0f || deltaYs != 0f) {
                                clampCropRect(cropRect.left, cropRect.top + deltaYs, cropRect.right + deltaXs, cropRect.bottom);
                            }
                            break;
                        }
                        case RIGHT_BOTTOM: {
                            LOGGER.log(3, "state right bottom");
                            float deltaXs = clampDelta(right, false, deltaX);
                            float deltaYs = clampDelta(bottom, false, deltaY);
                            if (deltaXs != 0f || deltaYs != 0f) {
                                clampCropRect(cropRect.left, cropRect.top, cropRect.right + deltaXs, cropRect.bottom + deltaYs);
                            }
                            break;
                        }
                        case BOTTOM_LEFT: {
                            LOGGER.log(3, "state bottom left");
                            float deltaYs = clampDelta(bottom, false, deltaY);
                            float deltaXs = clampDelta(left, false, deltaX);
                            if (deltaXs != 0f || deltaYs != 0f) {
                                clampCropRect(cropRect.left + deltaXs, cropRect.top, cropRect.right, cropRect.bottom + deltaYs);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }

                // Runs after the first finger's move, so both fingers act on the same event.
                // secondX and secondY keep the last read second-pointer position, and the block is
                // skipped while either is 0 or below.
                if (secondX > 0 && secondY > 0) { // 双指触摸点存在
                    float deltaY = secondY;

                    boolean moveY = (int) Math.abs(deltaY - lastSecondY) > 0;
                    boolean moveX = (int) Math.abs(secondX - lastSecondX) > 0;
                    if (moveX || moveY) {
                        // Truncated like the first finger's deltas, with lastSecondX and
                        // lastSecondY jumping to the raw position.
                        float moveXs = (int) (secondX - lastSecondX);
                        float moveYs = (int) (secondY - lastSecondY);

                        lastSecondX = secondX;
                        lastSecondY = secondY;
                        switch (secondTouchZone) {
                            // Second-finger edge drags move only the dragged edge, even in
                            // equal-ratio mode; the flag still reaches clampDelta, which then also
                            // checks room on the other axis.
                            case LEFT: {
                                LOGGER.log(3, "state1 left");
                                float deltaXs = clampDelta(secondTouchZone, isEqualRatio, moveXs);

                                if (deltaXs != 0F) {
                                    clampCropRect(cropRect.left + deltaXs, cropRect.top, cropRect.right, cropRect.bottom);
                                }
                                break;
                            }
                            case RIGHT: {
                                LOGGER.log(3, "state1 right");
                                float deltaXs = clampDelta(secondTouchZone, isEqualRatio, moveXs);
                                LOGGER.log(3, "delta x: " + deltaXs);

                                if (deltaXs != 0F) {
                                    clampCropRect(cropRect.left, cropRect.top, cropRect.right + deltaXs, cropRect.bottom);
                                }
                                break;
                            }
                            case TOP: {
                                LOGGER.log(3, "state1 top");
                                float deltaYs = clampDelta(secondTouchZone, isEqualRatio, moveYs);
                                if (deltaYs != 0f) {
                                    clampCropRect(cropRect.left, cropRect.top + deltaYs, cropRect.right, cropRect.bottom);
                                }
                                break;
                            }
                            case BOTTOM: {
                                LOGGER.log(3, "state1 bottom");
                                float deltaYs = clampDelta(secondTouchZone, isEqualRatio, moveYs);
                                if (deltaYs != 0f) {
                                    clampCropRect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom + deltaYs);
                                }
                                break;
                            }
                            case ALL: {
                                //平移模式
                                LOGGER.log(3, "state1 all");
                                float deltaXs = 0;
                                float deltaYs = 0;
                                boolean canMove = false;

                                // Each axis is trimmed on its own against cropBounds: with right
                                // 1060, bound 1080 and moveXs 30, deltaXs becomes 20, while y may
                                // still move by its full step.
                                if (moveXs < 0 && cropRect.left > cropBounds.left) {
                                    if (cropRect.left + moveXs < cropBounds.left) {
                                        deltaXs = cropBounds.left - cropRect.left;
                                    } else {
                                        deltaXs = moveXs;
                                    }
                                    canMove = true;
                                } else if (moveXs > 0 && cropRect.right < cropBounds.right) {
                                    int xs = (int) moveXs;
                                    if (cropRect.right + xs > cropBounds.right) {
                                        deltaXs = (int) (cropBounds.right - cropRect.right);
                                    } else {
                                        deltaXs = xs;
                                    }
                                    canMove = true;
                                }
                                if (moveYs < 0 && cropRect.top > cropBounds.top) {
                                    if (cropRect.top + moveYs < cropBounds.top) {
                                        deltaYs = (int) (cropBounds.top - cropRect.top);
                                    } else {
                                        int ys = (int) moveYs;
                                        deltaYs = ys;
                                    }
                                    canMove = true;
                                } else if (moveYs > 0 && cropRect.bottom < cropBounds.bottom) {
                                    int ys = (int) moveYs;
                                    if (cropRect.bottom + ys > cropBounds.bottom) {
                                        deltaYs = (int) (cropBounds.bottom - cropRect.bottom);
                                    } else {
                                        deltaYs = ys;
                                    }
                                    canMove = true;
                                }
                                if (canMove) {
                                    clampCropRect(cropRect.left + deltaXs, cropRect.top + deltaYs, cropRect.right + deltaXs, cropRect.bottom + deltaYs);
                                }
                                break;
                            }
                            case LEFT_TOP: {
                                LOGGER.log(3, "state1 left top");
                                float deltaXs = clampDelta(left, false, moveXs);
                                float deltaYs = clampDelta(top, false, moveYs);
                                if (deltaXs != 0f || deltaYs != 0f) {
                                    clampCropRect(cropRect.left + deltaXs, cropRect.top + deltaYs, cropRect.right, cropRect.bottom);
                                }
                                break;
                            }
                            case TOP_RIGHT: {
                                LOGGER.log(3, "state1 top right");
                                float deltaYs = clampDelta(top, false, moveYs);
                                float deltaXs = clampDelta(right, false, moveXs);
                                if (deltaXs != 0f || deltaYs != 0f) {
                                    clampCropRect(cropRect.left, cropRect.top + deltaYs, cropRect.right + deltaXs, cropRect.bottom);
                                }
                                break;
                            }
                            case RIGHT_BOTTOM: {
                                LOGGER.log(3, "state1 right bottom");
                                float deltaXs = clampDelta(right, false, moveXs);
                                float deltaYs = clampDelta(bottom, false, moveYs);
                                if (deltaXs != 0f || deltaYs != 0f) {
                                    clampCropRect(cropRect.left, cropRect.top, cropRect.right + deltaXs, cropRect.bottom + deltaYs);
                                }
                                break;
                            }
                            case BOTTOM_LEFT: {
                                LOGGER.log(3, "state1 bottom left");
                                float deltaYs = clampDelta(bottom, false, moveYs);
                                float deltaXs = clampDelta(left, false, moveXs);
                                if (deltaXs != 0f || deltaYs != 0f) {
                                    clampCropRect(cropRect.left + deltaXs, cropRect.top, cropRect.right, cropRect.bottom + deltaYs);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                // dirtyRect covers the frame after the move and, through the union, the frame
                // before it.
                rect = cropRect;
                rectInt = dirtyRect;
                rect.roundOut(rectInt);
                rectInt.union(cropRectInt);

                rectInt.inset(0, 0);
                // In equal-ratio mode the dots centred on the edges reach outside the frame
                // rectangle, so the whole view is redrawn.
                if (isEqualRatio) {
                    invalidate();
                } else {
                    invalidate(rectInt);
                }
                return true;
            }
            // Ends the gesture: clears both zones and indexes and makes the current frame the new
            // initialRect baseline, so the next body drag compares against this size.
            case MotionEvent.ACTION_UP:  // 0x1
            case MotionEvent.ACTION_CANCEL: {  // 0x3
                LOGGER.log(3, "action up or cancel");
                secondTouchZone = CropHandle.NONE;
                touchZone = CropHandle.NONE;
                primaryPointerIndex = -1;
                secondaryPointerIndex = -1;
                if (initialRect != null) {
                    initialRect.set(cropRect);
                    updateInitialSize();
                }
                invalidate();
                return false;
            }
        }
        // Any other action is not consumed.
        return false;
    }

    /**
     * 判断某条边按 delta 拉伸后是否仍在范围内
     */
    public final boolean canResize(CropHandle edge, float delta) {
        float delta2 = delta;
        // Zero does not count as a resize. The checks are strict: for LEFT with left 100, right
        // 400 and minCropSize 90, delta 200 gives 300 < 310 and passes, delta 220 gives 320 and
        // fails.
        if (delta2 == 0) {
            return false;
        }
        // Shrinking is limited by minCropSize from the opposite edge, growing by the cropBounds
        // side.
        if (edge == CropHandle.LEFT) {
            if (delta2 > 0 && cropRect.left + delta2 < cropRect.right - minCropSize) {
                return true;
            } else {
                return delta2 < 0 && cropRect.left + delta2 > cropBounds.left;
            }
        }
        if (edge == CropHandle.RIGHT) {
            if (delta2 > 0 && cropRect.right + delta2 < cropBounds.right) {
                return true;
            } else if (delta2 < 0 && cropRect.right + delta2 > cropRect.left + minCropSize) {
                return true;
            } else {
                return false;
            }
        }
        if (edge == CropHandle.TOP) {
            if (delta2 > 0 && cropRect.top + delta2 < cropRect.bottom - minCropSize) {
                return true;
            } else {
                return delta2 < 0 && cropRect.top + delta2 > cropBounds.top;
            }
        }
        if (edge == CropHandle.BOTTOM) {
            if (delta2 > 0 && cropRect.bottom + delta2 < cropBounds.bottom) {
                return true;
            } else if (delta2 < 0 && cropRect.bottom + delta2 > cropRect.top + minCropSize) {
                return true;
            }
        }
        // Any other edge, corners and ALL included, is reported as not resizable.
        return false;
    }

    /**
     * Inclusive 5 px tolerance: with p1 of 0, any p0 from -5 to 5 counts as near.
     */
    public static boolean isNear(float p0, float p1) {
        return p1 - 5 <= p0 && p0 <= p1 + 5;
    }

    /**
     * Returns how much of delta the given edge may move. If canResize accepts the whole step, it
     * comes back unchanged; otherwise it is cut so the edge stops at its cropBounds side or
     * minCropSize from the opposite edge. With the boolean set, the perpendicular edges must also
     * take half the step each in opposite directions, and the result is limited by their room
     * times scaleMultiplier.
     */
    public final float clampDelta(CropHandle edge, boolean isVertical, float delta) {
        if (delta == 0F) return 0F;

        // Two because in proportional mode each perpendicular edge moves half of the step.
        int scaleMultiplier = 2;

        // Both are dp(30) unless the public minCropSize has been changed.
        int minH = Math.max(minCropWidth, minCropSize);

        float adjustedDelta;
        if (edge == CropHandle.LEFT) {
            // A frame already narrower than minH cannot be narrowed further by pulling its left
            // edge right.
            if (delta > 0 && cropRect.width() < minH) {
                return 0F;
            }

            boolean horizontalResize = canResize(CropHandle.LEFT, delta);
            // Proportional check: moving left by delta means top by delta/2 and bottom by
            // -delta/2, as the LEFT drag in ACTION_MOVE does.
            boolean verticalResize = canResize(CropHandle.TOP, delta / scaleMultiplier) && canResize(CropHandle.BOTTOM, -delta / scaleMultiplier);

            if (isVertical ? (horizontalResize && verticalResize) : horizontalResize) {
                return delta;
            }

            adjustedDelta = delta;
            // With left 100, bound 0 and delta -150 the step becomes -100.
            if (adjustedDelta < 0 && cropRect.left + adjustedDelta < cropBounds.left) {
                adjustedDelta = cropBounds.left - cropRect.left;
            }

            if (adjustedDelta > 0 && cropRect.left + adjustedDelta > cropRect.right - minCropSize) {
                adjustedDelta = cropRect.right - minCropSize - cropRect.left;
            }

            if (isVertical) {
                // The inner calls pass the flag off, so recursion stops one level down. With
                // adjustedDelta -100 and 30 px above the top, clampDelta(TOP, false, -50) gives
                // -30, times 2 is -60, and max(-100, -60) keeps -60, the smaller step.
                adjustedDelta = Math.max(adjustedDelta, clampDelta(CropHandle.TOP, false, adjustedDelta / scaleMultiplier) * scaleMultiplier);
                adjustedDelta = Math.max(adjustedDelta, clampDelta(CropHandle.BOTTOM, false, -adjustedDelta / scaleMultiplier) * -scaleMultiplier);
            }
        } else if (edge == CropHandle.RIGHT) {

            // Mirror of LEFT: growing is positive here, so Math.min below keeps the smaller
            // allowed step.
            if (delta < 0 && cropRect.width() < minH) {
                return 0F;
            }

            boolean horizontalResize = canResize(CropHandle.RIGHT, delta);
            boolean verticalResize = canResize(CropHandle.BOTTOM, delta / scaleMultiplier) && canResize(CropHandle.TOP, -delta / scaleMultiplier);

            if (isVertical ? (horizontalResize && verticalResize) : horizontalResize) {
                return delta;
            }

            adjustedDelta = delta;

            if (adjustedDelta > 0 && cropRect.right + adjustedDelta > cropBounds.right) {
                adjustedDelta = cropBounds.right - cropRect.right;
            }

            if (adjustedDelta < 0 && cropRect.right + adjustedDelta < cropRect.left + minCropSize) {
                adjustedDelta = cropRect.left + minCropSize - cropRect.right;
            }
            if (isVertical) {
                adjustedDelta = Math.min(adjustedDelta, clampDelta(CropHandle.TOP, false, -adjustedDelta / scaleMultiplier) * -scaleMultiplier);
                adjustedDelta = Math.min(adjustedDelta, clampDelta(CropHandle.BOTTOM, false, adjustedDelta / scaleMultiplier) * scaleMultiplier);
            }

        } else if (edge == CropHandle.TOP) {

            // Height uses minCropSize alone, not minH.
            if (delta > 0 && cropRect.height() < minCropSize) {
                return 0F;
            }

            boolean verticalResize = canResize(CropHandle.TOP, delta);

            boolean horizontalResize = canResize(CropHandle.LEFT, delta / scaleMultiplier) && canResize(CropHandle.RIGHT, -delta / scaleMultiplier);

            if (isVertical ? (verticalResize && horizontalResize) : verticalResize) {
                return delta;
            }
            // A downward step that leaves at least minCropSize of height is returned whole here,
            // before the proportional trims below.
            if (delta > 0 && cropRect.top + delta < cropRect.bottom - minCropSize) {
                return delta;
            }
            if (delta < 0 && cropRect.top + delta > cropRect.top) {
                return delta;
            }

            adjustedDelta = delta;
            if (adjustedDelta < 0 && cropRect.top + adjustedDelta < cropBounds.top) {
                adjustedDelta = cropBounds.top - cropRect.top;
            }

            if (adjustedDelta > 0 && cropRect.top + adjustedDelta > cropRect.bottom - minCropSize) {
                adjustedDelta = cropRect.bottom - minCropSize - cropRect.top;
            }
            if (isVertical) {
                adjustedDelta = Math.max(adjustedDelta, clampDelta(CropHandle.LEFT, false, adjustedDelta / scaleMultiplier) * scaleMultiplier);
                adjustedDelta = Math.max(adjustedDelta, clampDelta(CropHandle.RIGHT, false, -adjustedDelta / scaleMultiplier) * -scaleMultiplier);
            }
        } else if (edge == CropHandle.BOTTOM) {

            if (delta < 0 && cropRect.height() < minCropSize) {
                return 0F;
            }

            boolean verticalResize = canResize(CropHandle.BOTTOM, delta);

            boolean horizontalResize = canResize(CropHandle.RIGHT, delta / scaleMultiplier) && canResize(CropHandle.LEFT, -delta / scaleMultiplier);

            if (isVertical ? (verticalResize && horizontalResize) : verticalResize) {
                return delta;
            }

            adjustedDelta = delta;

            if (adjustedDelta > 0 && cropRect.bottom + adjustedDelta > cropBounds.bottom) {
                adjustedDelta = cropBounds.bottom - cropRect.bottom;
            }

            if (adjustedDelta < 0 && cropRect.bottom + adjustedDelta < cropRect.top + minCropSize) {
                adjustedDelta = cropRect.top + minCropSize - cropRect.bottom;
            }
            if (isVertical) {
                adjustedDelta = Math.min(adjustedDelta, clampDelta(CropHandle.LEFT, false, -adjustedDelta / scaleMultiplier) * -scaleMultiplier);
                adjustedDelta = Math.min(adjustedDelta, clampDelta(CropHandle.RIGHT, false, adjustedDelta / scaleMultiplier) * scaleMultiplier);
            }
        } else {
            // Corners, ALL and NONE pass through unchanged.
            adjustedDelta = delta;
        }
        return adjustedDelta;
    }

    /**
     * Paints the dim outside the frame, then either a circle cutout with four edge dots in
     * equal-ratio mode or a cleared rectangle with four corner bitmaps. Reads cropRect, touchZone
     * and the mask rectangles, and sets clearXfermode on maskPaint.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        Path clipPath = this.clipPath;

        if (isEqualRatio) {
            try {
                // 先把画布的当前状态保存
                canvas.save();
                // 重置裁剪路径
                clipPath.reset();
                // 以裁剪框中点为圆心，高度的一半为半径
                // dir: 方向分顺时针 (CW) 和逆时针 (CCW)
                clipPath.addCircle((cropRect.right + cropRect.left) / 2, (cropRect.bottom + cropRect.top) / 2, (cropRect.bottom - cropRect.top) / 2, Path.Direction.CW);
                // 只在圆形以外的区域绘制遮罩
                canvas.clipPath(clipPath, Region.Op.XOR);
                // viewRect spans the whole canvas, so every pixel outside the circle gets dimmed.
                canvas.drawRect(viewRect, dimPaint);
                // 还原画布的状态
                canvas.restore();
            } catch (Exception e) {
                // 裁剪失败时改为绘制四块遮罩
                canvas.restore();
                // If the clip call throws, the saved state is restored and the four rectangles
                // around cropRect are dimmed instead, so the frame's square corners stay undimmed
                // rather than only the circle.
                topMask.set(0, 0, displayWidth, cropRect.top);
                bottomMask.set(0, cropRect.bottom, displayWidth, canvasHeight);
                leftMask.set(0, cropRect.top, cropRect.left, cropRect.bottom);
                rightMask.set(cropRect.right, cropRect.top, displayWidth, cropRect.bottom);
                canvas.drawRect(topMask, dimPaint);
                canvas.drawRect(bottomMask, dimPaint);
                canvas.drawRect(leftMask, dimPaint);
                canvas.drawRect(rightMask, dimPaint);
            }
            // Integer halving comes before the float: borderWidth dp(8) of 24 px gives a 12 px
            // radius, and 1 gives 0. The four dots sit on the midpoints of the frame's edges.
            float radius = borderWidth / 2;
            // 手动绘制圆点
            canvas.drawCircle((cropRect.left + cropRect.right) / 2, cropRect.top, radius, linePaint);
            canvas.drawCircle((cropRect.left + cropRect.right) / 2, cropRect.bottom, radius, linePaint);
            canvas.drawCircle(cropRect.left, (cropRect.top + cropRect.bottom) / 2, radius, linePaint);
            canvas.drawCircle(cropRect.right, (cropRect.top + cropRect.bottom) / 2, radius, linePaint);
        } else {
            // 绘制裁剪框以外的遮罩
            topMask.set(0, 0, displayWidth, cropRect.top);
            // Left and right masks span only the band between the top and bottom masks, so no
            // pixel is dimmed twice.
            bottomMask.set(0, cropRect.bottom, displayWidth, canvasHeight);
            leftMask.set(0, cropRect.top, cropRect.left, cropRect.bottom);
            rightMask.set(cropRect.right, cropRect.top, displayWidth, cropRect.bottom);
            canvas.drawRect(topMask, dimPaint);
            canvas.drawRect(bottomMask, dimPaint);
            canvas.drawRect(leftMask, dimPaint);
            canvas.drawRect(rightMask, dimPaint);

            // Filling the frame and then drawing the round rectangle with SRC_OUT on top leaves,
            // where the fill is opaque, a clear interior with the fill kept only in the 16 px
            // rounded corners.
            canvas.drawRect(cropRect, maskPaint);
            maskPaint.setXfermode(clearXfermode);
            canvas.drawRoundRect(cropRect, 16, 16, maskPaint);
            // Bitmaps sit inside the frame: left ones 1 px in from the left edge, right and bottom
            // ones shifted by their own width or height. The corner matching touchZone, or all
            // four for ALL, uses bitmapPaint and the rest linePaint.
            if (touchZone == CropHandle.ALL) {
                canvas.drawBitmap(topLeftBitmap, cropRect.left + 1, cropRect.top, bitmapPaint);
                canvas.drawBitmap(topRightBitmap, cropRect.right - topRightBitmap.getWidth(), cropRect.top, bitmapPaint);
                canvas.drawBitmap(bottomLeftBitmap, cropRect.left + 1, cropRect.bottom - bottomLeftBitmap.getHeight(), bitmapPaint);
                canvas.drawBitmap(bottomRightBitmap, cropRect.right - bottomRightBitmap.getWidth(), cropRect.bottom - bottomRightBitmap.getHeight(), bitmapPaint);
            } else if (touchZone == CropHandle.LEFT_TOP) {
                canvas.drawBitmap(topLeftBitmap, cropRect.left + 1, cropRect.top, bitmapPaint);
                canvas.drawBitmap(topRightBitmap, cropRect.right - topRightBitmap.getWidth(), cropRect.top, linePaint);
                canvas.drawBitmap(bottomLeftBitmap, cropRect.left + 1, cropRect.bottom - bottomLeftBitmap.getHeight(), linePaint);
                canvas.drawBitmap(bottomRightBitmap, cropRect.right - bottomRightBitmap.getWidth(), cropRect.bottom - bottomRightBitmap.getHeight(), linePaint);
            } else if (touchZone == CropHandle.TOP_RIGHT) {
                canvas.drawBitmap(topLeftBitmap, cropRect.left + 1, cropRect.top, linePaint);
                canvas.drawBitmap(topRightBitmap, cropRect.right - topRightBitmap.getWidth(), cropRect.top, bitmapPaint);
                canvas.drawBitmap(bottomLeftBitmap, cropRect.left + 1, cropRect.bottom - bottomLeftBitmap.getHeight(), linePaint);
                canvas.drawBitmap(bottomRightBitmap, cropRect.right - bottomRightBitmap.getWidth(), cropRect.bottom - bottomRightBitmap.getHeight(), linePaint);
            } else if (touchZone == CropHandle.RIGHT_BOTTOM) {
                canvas.drawBitmap(topLeftBitmap, cropRect.left + 1, cropRect.top, linePaint);
                canvas.drawBitmap(topRightBitmap, cropRect.right - topRightBitmap.getWidth(), cropRect.top, linePaint);
                canvas.drawBitmap(bottomLeftBitmap, cropRect.left + 1, cropRect.bottom - bottomLeftBitmap.getHeight(), linePaint);
                canvas.drawBitmap(bottomRightBitmap, cropRect.right - bottomRightBitmap.getWidth(), cropRect.bottom - bottomRightBitmap.getHeight(), bitmapPaint);
            } else if (touchZone == CropHandle.BOTTOM_LEFT) {
                canvas.drawBitmap(topLeftBitmap, cropRect.left + 1, cropRect.top, linePaint);
                canvas.drawBitmap(topRightBitmap, cropRect.right - topRightBitmap.getWidth(), cropRect.top, linePaint);
                canvas.drawBitmap(bottomLeftBitmap, cropRect.left + 1, cropRect.bottom - bottomLeftBitmap.getHeight(), bitmapPaint);
                canvas.drawBitmap(bottomRightBitmap, cropRect.right - bottomRightBitmap.getWidth(), cropRect.bottom - bottomRightBitmap.getHeight(), linePaint);
            } else {
                // NONE and the edge zones draw all four corners with linePaint.
                canvas.drawBitmap(topLeftBitmap, cropRect.left + 1, cropRect.top, linePaint);
                canvas.drawBitmap(topRightBitmap, cropRect.right - topRightBitmap.getWidth(), cropRect.top, linePaint);
                canvas.drawBitmap(bottomLeftBitmap, cropRect.left + 1, cropRect.bottom - bottomLeftBitmap.getHeight(), linePaint);
                canvas.drawBitmap(bottomRightBitmap, cropRect.right - bottomRightBitmap.getWidth(), cropRect.bottom - bottomRightBitmap.getHeight(), linePaint);
            }
        }
    }

    // 触摸区域顺序与 onTouchEvent 中的矩形列表一一对应
    public final ArrayList<CropHandle> handleOrder = new ArrayList<CropHandle>(Arrays.asList(CropHandle.LEFT_TOP, CropHandle.RIGHT_BOTTOM, CropHandle.TOP_RIGHT, CropHandle.BOTTOM_LEFT, CropHandle.LEFT, CropHandle.RIGHT, CropHandle.TOP, CropHandle.BOTTOM, CropHandle.ALL));

}
