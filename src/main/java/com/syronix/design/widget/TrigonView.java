/*
 * Draws a filled triangle that spans the view and points up, down, right or left according to
 * trv_direction (0 to 3). onMeasure settles pathWidth and pathHeight, falling back to dimension
 * resources when the size is not exact. onDraw rebuilds the path from those two values on every
 * draw. The fill colour comes from trv_color or a default resource and can be replaced through
 * setColor.
 */
package com.syronix.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syronix.design.R;

public class TrigonView extends View {

    /**
     * A colour resource id, not a colour value; the constructor resolves it with
     * ContextCompat.getColor.
     */
    public static final int defaultColor = R.color.c1_6;

    /**
     * Any value other than 0 to 3 leaves the path with no points, so nothing is drawn.
     */
    public int direction = 0; //向上

    public Paint paint;

    public Path path;

    public int color;

    public int pathWidth;

    public int pathHeight;

    public TrigonView(Context context) {
        this(context, null);
    }

    public TrigonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrigonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before paint.setColor below, because it creates the paint.
        initPaint();
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TrigonViewStyle, 0, 0);
        color = typedArray.getColor(R.styleable.TrigonViewStyle_trv_color, ContextCompat.getColor(getContext(), defaultColor));
        direction = typedArray.getInt(R.styleable.TrigonViewStyle_trv_direction, direction);
        typedArray.recycle();
        paint.setColor(color);
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared each time so that points from the previous draw do not accumulate.
        path.reset();
        switch (direction) {
            case 0://向上
                path.moveTo(0, pathHeight);// 此点为多边形的起点
                path.lineTo(pathWidth, pathHeight);
                path.lineTo(pathWidth / 2, 0);
                break;
            case 1://向下
                path.moveTo(0, 0);// 此点为多边形的起点
                path.lineTo(pathWidth / 2, pathHeight);
                path.lineTo(pathWidth, 0);
                break;
            case 2://向右
                // Integer halves are used for the apex. For width 20 and height 30 the
                // right-pointing triangle is (0,0), (0,30), (20,15).
                path.moveTo(0, 0);// 此点为多边形的起点
                path.lineTo(0, pathHeight);
                path.lineTo(pathWidth, pathHeight / 2);
                break;
            case 3://向左
                path.moveTo(0, pathHeight / 2);// 此点为多边形的起点
                path.lineTo(pathWidth, pathHeight);
                path.lineTo(pathWidth, 0);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        pathWidth = MeasureSpec.getSize(widthMeasureSpec);
        pathHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // A zero size or a non-exact spec falls back to the dimension resources. Sideways
        // triangles swap the width and height resources, so they keep the upright proportions
        // turned ninety degrees.
        if (direction != 2 && direction != 3) {
            if (pathWidth == 0 || widthMode != MeasureSpec.EXACTLY) {
                //没有设置width
                pathWidth = (int) getContext().getResources().getDimension(R.dimen.uxc_guide_trigon_width);
            }
            if (pathHeight == 0 || heightMode != MeasureSpec.EXACTLY) {
                //没有设置高度
                pathHeight = (int) getContext().getResources().getDimension(R.dimen.uxc_guide_trigon_height);
            }
        } else {
            if (pathWidth == 0 || widthMode != MeasureSpec.EXACTLY) {
                //没有设置width
                pathWidth = (int) getContext().getResources().getDimension(R.dimen.uxc_guide_trigon_height);
            }
            if (pathHeight == 0 || heightMode != MeasureSpec.EXACTLY) {
                //没有设置高度
                pathHeight = (int) getContext().getResources().getDimension(R.dimen.uxc_guide_trigon_width);
            }
        }
        setMeasuredDimension(pathWidth, pathHeight);
    }

    /**
     * 设置画笔颜色
     */
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

}
