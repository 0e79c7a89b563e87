/*
 * Draws a circular progress ring with an optional centred bitmap, and keeps the whole view
 * spinning with a linear rotate animation while it is attached to a window. The constructors read
 * colour, stroke width, maximum, image and starting progress from XML, then create the paint and
 * load the animation. onMeasure picks the size, onLayout derives the centre and radius from it,
 * and draw paints the arc first and the icon on top. setProgress clamps the value and requests a
 * redraw, and drawRing turns the value into a sweep angle.
 */
package com.syronix.design.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.syronix.design.R;

public class UxcProgressBar extends View {

    public int ringColor;
    public float ringWidth;
    public int ringMax;
    public Bitmap ringImage;
    public int progress;
    public int measuredWidth;
    public int measuredHeight;

    public Paint paint;

    public int centerX;
    public int centerY;

    public int ringRadius;

    public RotateAnimation loadingAnimation;
    public boolean showIcon=false;

    public UxcProgressBar(Context context) {
        this(context, null);
    }

    public UxcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UxcProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read before init, and both run here so the animation already exists when
        // onAttachedToWindow starts it.
        readAttributes(context, attrs);
        init();
    }

    public final void drawIcon(Canvas canvas) {
        // The bitmap is drawn only after setIsShowIcon(true), centred by offsetting half its size
        // from the view centre.
        if (!this.showIcon) return;
        canvas.drawBitmap(ringImage,
                centerX - ringImage.getWidth() / 2,
                centerY - ringImage.getHeight() / 2,
                paint);
    }

    public final void drawRing(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setColor(ringColor);
        paint.setStrokeWidth(ringWidth);
        paint.setStyle(Paint.Style.STROKE);
        final RectF oval = new RectF(
                centerX - ringRadius,
                centerY - ringRadius,
                centerX + ringRadius,
                centerY + ringRadius
        );
        // The arc starts at -100 degrees, ten degrees anticlockwise of twelve o'clock, and sweeps
        // clockwise; with integer math, progress 25 of ringMax 50 gives 25*360/50 = 180 degrees.
        canvas.drawArc(oval, -100, progress * 360 / ringMax, false, paint);
    }

    public final void init() {
        paint = new Paint();
        loadingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.uxc_btn_loading_progressbar_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        // A linear interpolator keeps the rotation speed constant instead of easing in and out.
        loadingAnimation.setInterpolator(interpolator);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawRing(canvas);
        drawIcon(canvas);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UxcProgressBar);
        ringColor = a.getColor(R.styleable.UxcProgressBar_ringProgressColor, Color.GRAY);
        ringWidth = a.getDimension(R.styleable.UxcProgressBar_ringWidth, 5.0f);
        ringMax = a.getInteger(R.styleable.UxcProgressBar_ringmax, 50);
        ringImage = BitmapFactory.decodeResource(getResources(), a.getResourceId(R.styleable.UxcProgressBar_ringImage, 0));
        progress = a.getInteger(R.styleable.UxcProgressBar_ringProgress, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The rotation runs for as long as the view is attached, and onDetachedFromWindow clears
        // it.
        startAnimation(loadingAnimation);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The radius is inset by half the stroke so the stroke stays inside the width: width 60
        // and ringWidth 5 give centerX 30 and radius (int) 27.5 = 27. Height is not used.
        ringRadius = (int) (centerX - ringWidth / 2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Get View size
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int modeHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST falls back to a 30dp default
        if (modeWidth == MeasureSpec.AT_MOST) {
            measuredWidth = dpToPx(30);
        } else {
            // EXACTLY and UNSPECIFIED both take the spec size as given.
            measuredWidth = modeWidthSize;
        }
        if (modeHeight == MeasureSpec.AT_MOST) {
            measuredHeight = dpToPx(30);
        } else {
            measuredHeight = modeHeightSize;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the measured fields in step with the size actually assigned, which can differ from
        // what onMeasure requested.
        this.measuredWidth = w;
        this.measuredHeight = h;
    }

    public synchronized void setIsShowIcon(boolean isshow){
        // There is no invalidate here, so the change shows on the next redraw.
        this.showIcon=isshow;
    }

    public synchronized void setProgress(int progress) {
        // Out-of-range values are clamped to 0..ringMax, and postInvalidate lets this be called
        // from threads other than the UI thread.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > ringMax) {
            progress = ringMax;
        }
        this.progress = progress;
        postInvalidate();
    }

    public int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to nearest: 30dp at density 1.5 gives 45.5, which
        // truncates to 45.
        return (int) ((getContext().getResources().getDisplayMetrics().density * dp) + 0.5f);
    }
}
