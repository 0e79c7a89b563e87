/*
 * Dims a LinearLayout's children to 60% alpha while it is pressed and restores full alpha on
 * release, skipping any child listed in excludedViews.
 */
package com.syronix.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class StateLinearLayout extends LinearLayout {

    /**
     * A null list means no child is exempt from dimming.
     */
    public List<View> excludedViews;

    public StateLinearLayout(Context context) {
        super(context);
    }

    public StateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setChildrenAlpha(float alpha) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (excludedViews == null || !excludedViews.contains(child)) {
                getChildAt(i).setAlpha(alpha);
            }
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setChildrenAlpha(0.6f);
        } else {
            setChildrenAlpha(1.0f);
        }
    }
}
