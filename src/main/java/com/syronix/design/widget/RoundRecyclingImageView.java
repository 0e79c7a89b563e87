package com.syronix.design.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * An image loaded from a URL, with its corners rounded.
 */
public class RoundRecyclingImageView extends AppCompatImageView {
    private float cornerRadius;

    public RoundRecyclingImageView(Context context) {
        this(context, null);
    }

    public RoundRecyclingImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    /** Loads [url], showing [placeholderRes] while it loads and [errorRes] when it can't be had. */
    public void bind(String url, int placeholderRes, int errorRes) {
        Glide.with(this).load(url).placeholder(placeholderRes).error(errorRes).into(this);
    }

    /** Rounds the corners by the dimension [dimenRes]. */
    public void setCornerRadiusForDimen(int dimenRes) {
        cornerRadius = getResources().getDimension(dimenRes);
        invalidateOutline();
    }
}
