/*
 * Signals presses by fading only the text colours, not the whole view: while enabled and pressed,
 * each state colour gets alpha 0x99, about 60%. On release, and at any time while disabled, the
 * alpha goes back to 0xff.
 */
package com.quadalio.aihomework.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class StateTextColorView extends TextView {
    public StateTextColorView(Context context) {
        super(context);
    }

    public StateTextColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateTextColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isEnabled()) {
            if (pressed) {
                // withAlpha sets one alpha on every colour in the list, so restoring 0xff also
                // replaces any alpha the original colours carried.
                setTextColor(getTextColors().withAlpha(0x99));
            } else {
                setTextColor(getTextColors().withAlpha(0xff));
            }
        } else {
            setTextColor(getTextColors().withAlpha(0xff));
        }
    }
}
