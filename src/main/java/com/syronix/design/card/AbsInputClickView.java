/*
 * Base for small clickable card items. bindLayout inflates a layout into this view, wraps it in an
 * InputItemHolder and keeps its icon view. onClick sorts clicks into single clicks and rapid
 * repeats using a 500 ms window. Subclasses call bindLayout from their constructors and override
 * onSingleClick or onRapidClick.
 */
package com.syronix.design.card;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import holder.InputItemHolder;

public abstract class AbsInputClickView extends LinearLayout implements View.OnClickListener {

    public String tag = "AbsInputClickView";
    public View rootView;
    public InputItemHolder viewHolder;
    public ImageView iconView;
    public Context context;
    public Activity activity;
    public int status;
    public long lastClickTime;

    public AbsInputClickView(Context context) {
        super(context);
    }

    public AbsInputClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsInputClickView(Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindLayout(Context mContext, int layoutId) {
        context = mContext;
        if (mContext instanceof Activity) {
            // activity stays null for a non-Activity context; the subclasses' onSingleClick then
            // returns early.
            activity = (Activity) mContext;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The layout is attached to this view, so inflate returns this view; the listener set on
        // rootView therefore gets v == this.
        rootView = layoutInflater.inflate(layoutId, this, true);
        if (rootView == null || rootView == null) {
            return;
        }
        viewHolder = new InputItemHolder(rootView);
        rootView.setVisibility(VISIBLE);
        rootView.setOnClickListener(this);
        iconView = viewHolder.iconView;
    }

    @Override
    public void onClick(View v) {
        if (v == null)
            return;
        if (v == this) {
            // Example: clicks at 0, 300 and 900 ms. The first is single, and the second is rapid
            // because 300 is below 500. With the default onRapidClick the window restarts at 300,
            // so the third, 600 ms later, is single.
            if (System.currentTimeMillis() - lastClickTime > 500L) {
                lastClickTime = System.currentTimeMillis();
                onSingleClick();
            } else {
                onRapidClick();
            }

        }
    }

    public void onSingleClick() {

    }

    /**
     * Restarting the window means steady tapping faster than 500 ms never yields another single
     * click.
     */
    public void onRapidClick() {
        lastClickTime = System.currentTimeMillis();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


}
