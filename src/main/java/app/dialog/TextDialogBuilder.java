/*
 * Shows a text dialog with a title, a message and up to two buttons, built from the settings in
 * DialogBuilder. showTextDialog adds a text-mode LayoutAdjuster to dialogConfig and dismisses the
 * DialogManager's previous text dialog. It then builds and shows a new AlertDialog and stores it
 * in DialogManager.textDialog, which it also returns. Clicks reach the weakly held callback
 * through a DialogButtonListener in mode 0.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;

import alert.AlertDialogBuilder;
import app.net.AlertController;
import app.net.UrlParams;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class TextDialogBuilder extends DialogBuilder {

    /**
     * Set by setMessage before showTextDialog, which reads it once.
     */
    public CharSequence message; // 对话框中间消息文本

    public TextDialogBuilder(DialogManager dialogManager, Activity activity, int style) {
        super(dialogManager, activity, style);
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final AlertDialog showTextDialog() {
        // Only builders created with STYLE_TEXT, as createTextBuilder does, produce a dialog; any
        // other gets null.
        if (this.style != DialogBuilder.STYLE_TEXT) {
            return null;
        }
        if (dialogConfig == null) {
            dialogConfig = new UrlParams();
        }
        // ALTER_TEXT adds space below the message when both button texts are empty.
        dialogConfig.addItem(new LayoutAdjuster(this, LayoutAdjuster.ALTER_TEXT));
        DialogManager helper = this.helper;
        Activity activity = this.activity;
        CharSequence msg = this.message;
        CharSequence title = this.title;
        CharSequence leftButtonText = this.leftButtonText;
        CharSequence rightButtonText = this.rightButtonText;
        Reference callbackReference = this.callbackRef;
        // Resolved once here; if the callback was collected, the listener gets null and clicks are
        // ignored.
        ButtonClickCallback iCallback = callbackReference == null ? null : (ButtonClickCallback) callbackReference.get();
        Reference onCancelListenerReference = new WeakReference(this.cancelListener);
        boolean canceledOnTouchOutside = this.canceledOnTouchOutside;
        UrlParams config = this.dialogConfig;
        // No dialog for a finishing or destroyed activity, and the earlier text dialog is then
        // left as it is.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        try {
            // Dismissal errors are swallowed so that a stale dialog never blocks the new one.
            Dialog dialog = helper.textDialog;
            if (dialog != null && dialog.isShowing()) {
                helper.textDialog.dismiss();
            }
            helper.textDialog = null;
        } catch (Exception exception) {
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
        // The title is set even when empty, unlike the custom-view builder, which skips empty
        // titles.
        alertDialogBuilder.params.title = title;
        alertDialogBuilder.params.message = msg;
        DialogInterface.OnCancelListener onCancelListener = (DialogInterface.OnCancelListener)onCancelListenerReference.get();
        alertDialogBuilder.params.onCancelListener = onCancelListener;
        if (config == null) {
            alertDialogBuilder.config = new UrlParams();
        } else {
            alertDialogBuilder.config = config;
        }
        // The left text goes on the positive button and the right text on the negative; one
        // listener handles both by button id.
        DialogButtonListener dialogButtonListener = new DialogButtonListener(0,helper, iCallback);
        Reference onClickListenerReference = new WeakReference(dialogButtonListener);
        DialogInterface.OnClickListener onClickListener = (DialogInterface.OnClickListener)onClickListenerReference.get();
        alertDialogBuilder.params.positiveButtonText = leftButtonText;
        alertDialogBuilder.params.positiveButtonListener = onClickListener;
        DialogInterface.OnClickListener negativeListener = (DialogInterface.OnClickListener)onClickListenerReference.get();
        alertDialogBuilder.params.negativeButtonText = rightButtonText;
        alertDialogBuilder.params.negativeButtonListener = negativeListener;
        AlertDialog alertDialog2 = alertDialogBuilder.create();
        alertDialog2.show();
        WindowManager.LayoutParams layoutParams = alertDialog2.getWindow().getAttributes();
        // The dialog spans the full window width; it is set after show because the window
        // attributes are applied then.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog2.getWindow().setAttributes(layoutParams);
        // Stored so the next showTextDialog call can dismiss it.
        helper.textDialog = alertDialog2;
        AlertController controller = alertDialog2.controller;
        if (controller != null) {
            controller.contentAdjusted = true;
        }
        if (controller != null) {
            controller.buttonsAdjusted = true;
        }
        // cancelable is inherited as a final true, so back-key cancelling is always allowed; the
        // outside-touch flag follows setCancelable.
        alertDialog2.setCancelable(cancelable);
        helper.textDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return helper.textDialog;
    }
}
