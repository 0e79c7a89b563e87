/*
 * Dims this TextView to 60% opacity while it is pressed and enabled; release, or a disabled state,
 * restores full opacity. The whole view fades, background included, unlike StateTextColorView,
 * which fades only the text colour.
 */
package com.quadalio.aihomework.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class StateTextView extends TextView {
    public StateTextView(Context context) {
        super(context);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isEnabled()) {
            if (pressed) {
                setAlpha(0.6f);
            } else {
                setAlpha(1f);
            }
        } else {
            setAlpha(1f);
        }
    }
}
