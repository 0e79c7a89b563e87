/*
 * Caps a ScrollView's measured height at maxHeight, a pixel limit taken from the mhv_HeightDimen
 * layout attribute or set in code. onMeasure shrinks the incoming height spec before normal
 * ScrollView measuring runs.
 */
package com.baidu.homework.activity.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.R;

public class MaxHeightScrollView extends ScrollView {
    /**
     * The large default leaves normal heights unclamped until an attribute or setmMaxHeight lowers
     * it.
     */
    public float maxHeight = 100000;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the constructors that take attributes read the cap, so views built in code keep the
        // default.
        readAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        int count = typedArray.getIndexCount();
        int i;
        for (i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.MaxHeightView_mhv_HeightRatio) {
                typedArray.getFloat(index, 0.6f);
            }else if (index == R.styleable.MaxHeightView_mhv_HeightDimen) {
                // getDimension converts the value to pixels.
                this.maxHeight = typedArray.getDimension(index, 100000);
            }
        }
        // TypedArray instances are pooled, so this one is recycled once reading ends.
        typedArray.recycle();
    }

    /**
     * The new cap applies at the next measure pass, because the setter does not request a layout.
     */
    public void setmMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The size is clamped and the mode is kept. For example, AT_MOST 800 with a maxHeight of
        // 500 becomes AT_MOST 500.
        if (mode == MeasureSpec.EXACTLY) {
            height = (height <= maxHeight ? height : (int)maxHeight);

        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            height = (height <= maxHeight ? height : (int)maxHeight);
        }
        if (mode == MeasureSpec.AT_MOST) {
            height = (height <= maxHeight ? height : (int)maxHeight);
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
