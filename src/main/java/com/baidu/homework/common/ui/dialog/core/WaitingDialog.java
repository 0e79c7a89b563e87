/*
 * Non-cancellable waiting dialog that uses the platform AlertDialog with its own layout holding a
 * single message view. createAndShow builds it with a transparent theme and shows it before
 * setting the title and message, because setMessage looks up the message view that onCreate has
 * only just inflated.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.R;

public class WaitingDialog extends android.app.AlertDialog implements DialogInterface {

    public static WaitingDialog createAndShow(Context context, CharSequence title, CharSequence message) {
        WaitingDialog dialog = null;
        // Any Throwable is swallowed, so the result can be null if construction failed, or a
        // dialog that is shown but only partly set up.
        try {
            dialog = new WaitingDialog(context, R.style.common_alert_dialog_theme_transparent);
            dialog.show();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setOnCancelListener(null);
        } catch (Throwable e) {
        }
        return dialog;
    }

    public WaitingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_alert_dialog_waiting);

        // The back key and outside touches cannot close it; only dismiss does.
        setCancelable(false);

        TextView messageView = (TextView) findViewById(R.id.iknow_alert_dialog_waiting_message);
        if (messageView != null) {
            // The message starts empty until setMessage supplies the text.
            messageView.setText(null);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void setMessage(CharSequence message) {
        // A null or empty message is ignored, keeping the old text; before onCreate has set the
        // layout the lookup finds no view and the call fails.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) findViewById(R.id.iknow_alert_dialog_waiting_message)).setText(message);
        }
    }

}
