/*
 * Shows a dialog built around a caller-supplied view, using the title, button texts, callback and
 * cancel settings held in DialogBuilder. showCustomViewDialog picks a LayoutAdjuster mode and
 * passes it through dialogConfig. It then dismisses the DialogManager's previous custom dialog,
 * builds and shows a new AlertDialog, and stores it in DialogManager.customDialog so the next call
 * can dismiss it. Button clicks reach the callback through a DialogButtonListener created in mode
 * 1.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;

import alert.AlertDialogBuilder;
import app.net.AlertController;
import app.net.UrlParams;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class CustomViewDialogBuilder extends DialogBuilder {
    /**
     * Asks for zero padding around the custom view; it is honoured only when both button texts are
     * empty.
     */
    public boolean compactSpace; // 紧凑布局
    public View customView;

    public CustomViewDialogBuilder(DialogManager dialogManager,Activity activity, int style) {
        super(dialogManager,activity, style);
    }

    public final AlertDialog showCustomViewDialog() {
        // A builder made with any other style gets no dialog, only null.
        if (this.style != DialogBuilder.STYLE_CUSTOM) {
            return null;
        }
        if (this.dialogConfig == null) {
            this.dialogConfig = new UrlParams();
        }
        // Any button text forces the padded layout, so a compactSpace set to true with buttons
        // present is reset to false here.
        if (!TextUtils.isEmpty(this.leftButtonText) || !TextUtils.isEmpty(this.rightButtonText)) {
            compactSpace = false;
        }
        if (compactSpace) {
            this.dialogConfig.addItem(new LayoutAdjuster(this, LayoutAdjuster.ALTER_CUSTOM));
        } else {
            this.dialogConfig.addItem(new LayoutAdjuster(this, LayoutAdjuster.ALTER_ID_CARD));
        }
        DialogManager helper = this.helper;
        Activity activity = this.activity;
        CharSequence title = this.title;
        CharSequence leftButtonText = this.leftButtonText;
        CharSequence rightButtonText = this.rightButtonText;
        Reference callbackRef = this.callbackRef;
        // The callback is held weakly, so it resolves to null once collected, and
        // DialogButtonListener then ignores clicks.
        ButtonClickCallback callback = callbackRef == null ? null : (ButtonClickCallback) callbackRef.get();
        View customView = this.customView;
        boolean cancelable = this.cancelable;
        boolean canceledOnTouchOutside = this.canceledOnTouchOutside;
        DialogInterface.OnCancelListener cancelListener = this.cancelListener;
        UrlParams urlParams = this.dialogConfig;
        AlertDialog alertDialog = null;
        // No dialog is shown on a finishing or destroyed activity; because this check comes before
        // the dismiss, the previous custom dialog stays open in that case.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        // Only one custom dialog is tracked: the previous one is dismissed and cleared before the
        // new one is built.
        helper.dismissCustomDialog();
        AlertDialogBuilder alertDialogb = new AlertDialogBuilder(activity);
        if (!TextUtils.isEmpty(title)) {
            alertDialogb.params.title = title;
        }
        alertDialogb.params.view = customView;
        // One listener serves both buttons and tells them apart by button id: positive carries the
        // left text and negative carries the right.
        DialogButtonListener onDialogButtonListener = new DialogButtonListener(1,helper, callback);
        WeakReference onDialogButtonListenerReference = new WeakReference<>(onDialogButtonListener);
        DialogInterface.OnClickListener positiveListener = (DialogInterface.OnClickListener) onDialogButtonListenerReference.get();
        alertDialogb.params.positiveButtonText = leftButtonText;
        alertDialogb.params.positiveButtonListener = positiveListener;
        DialogInterface.OnClickListener negativeListener = (DialogInterface.OnClickListener) onDialogButtonListenerReference.get();
        alertDialogb.params.negativeButtonText = rightButtonText;
        alertDialogb.params.negativeButtonListener = negativeListener;
        if (urlParams == null) {
            alertDialogb.config = new UrlParams();
        } else {
            alertDialogb.config = urlParams;
        }
        alertDialog = alertDialogb.create();
        alertDialog.show();
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(layoutParams);
        helper.customDialog = alertDialog;
        // cancelable is a final true in DialogBuilder, so this dialog can always be cancelled with
        // back; the cancel listener and the outside-touch flag come from the builder.
        alertDialog.setCancelable(cancelable);
        helper.customDialog.setOnCancelListener(cancelListener);
        helper.customDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        alertDialog = helper.customDialog;
        AlertController alertController = alertDialog.controller;
        if (alertController != null) {
            alertController.contentAdjusted = true;
        }
        if (alertController != null) {
            alertController.buttonsAdjusted = true;
        }
        return alertDialog;
    }
}
