/*
 * Dims this ImageView to 60% opacity while it is pressed and restores full opacity on release. The
 * alpha follows only the pressed flag, whatever the enabled state.
 */
package com.quadalio.aihomework.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StateImageView extends ImageView {

    public StateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateImageView(Context context) {
        super(context);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setAlpha(0.6f);
        } else {
            setAlpha(1f);
        }
    }

}
