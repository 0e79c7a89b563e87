package com.baidu.homework.activity.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The root container of the pages that {@link ZybBaseActivity} hosts. */
public class SwapBackLayout extends FrameLayout {
    public SwapBackLayout(Context context) {
        super(context);
    }

    public SwapBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwapBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
