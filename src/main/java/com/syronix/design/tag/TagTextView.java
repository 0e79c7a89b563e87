package com.syronix.design.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.quadalio.aihomework.R;

/**
 * A small label: the text sits on a rounded, optionally stroked background taken from the tag_*
 * attributes or set in code through {@link #bindSolidView}.
 */
public class TagTextView extends AppCompatTextView {
    /** Corner radius in dp for the usual small tag. */
    public static final float TAG_RADIUS_2DP = 2f;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagTextView);
        int bgColor = a.getColor(R.styleable.TagTextView_tag_bg_color, Color.TRANSPARENT);
        float radius = a.getDimension(R.styleable.TagTextView_tag_corner_radius, 0f);
        float topLeft = a.getDimension(R.styleable.TagTextView_tag_corner_top_left_radius, radius);
        float topRight = a.getDimension(R.styleable.TagTextView_tag_corner_top_right_radius, radius);
        float bottomRight = a.getDimension(R.styleable.TagTextView_tag_corner_bottom_right_radius, radius);
        float bottomLeft = a.getDimension(R.styleable.TagTextView_tag_corner_bottom_left_radius, radius);
        int strokeColor = a.getColor(R.styleable.TagTextView_tag_stroke_color, Color.TRANSPARENT);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.TagTextView_tag_stroke_width, 0);
        String name = a.getString(R.styleable.TagTextView_tag_name);
        a.recycle();
        if (name != null) {
            setText(name);
        }
        if (bgColor != Color.TRANSPARENT || strokeWidth > 0) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(bgColor);
            bg.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft});
            if (strokeWidth > 0) {
                bg.setStroke(strokeWidth, strokeColor);
            }
            setBackground(bg);
        }
    }

    /** Fills the background with {@code color}, corners rounded by {@code cornerDp} dp. */
    public TagTextView bindSolidView(int color, float cornerDp) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerDp,
                getResources().getDisplayMetrics()));
        setBackground(bg);
        return this;
    }
}
