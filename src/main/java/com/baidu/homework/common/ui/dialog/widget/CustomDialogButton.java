package com.baidu.homework.common.ui.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button of the app's alert dialogs (the positive, negative and neutral slots). */
public class CustomDialogButton extends AppCompatButton {
    public CustomDialogButton(Context context) {
        super(context);
    }

    public CustomDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDialogButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
