/*
 * Holds the settings shared by text and custom-view dialogs: title, button texts, a weakly held
 * click callback, extra config and cancel behaviour. It also keeps the DialogManager that tracks
 * shown dialogs and the Activity they attach to. Subclasses read these fields once when showing,
 * and each first checks style against its own constant.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.net.UrlParams;

import java.lang.ref.WeakReference;

public abstract class DialogBuilder {

    protected static final int STYLE_TEXT = 1;
    protected static final int STYLE_CUSTOM = 2;

    public CharSequence title;

    public CharSequence leftButtonText; // 左按钮
    public CharSequence rightButtonText; // 右按钮

    /**
     * Weak, so a dialog does not keep the callback alive; a collected callback means clicks do
     * nothing.
     */
    public WeakReference callbackRef;

    public UrlParams dialogConfig; // 对话框配置

    public final boolean cancelable = true; // 对话框可取消
    public DialogInterface.OnCancelListener cancelListener;

    public boolean canceledOnTouchOutside = true; // 点击对话框外部可取消

    public final DialogManager helper;
    public final Activity activity;
    public final int style;

    public DialogBuilder(DialogManager dialogManager,Activity activity, int style) {
        this.style = style;
        this.activity = activity;
        this.helper=dialogManager;
    }

    public final void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        cancelListener = onCancelListener;
    }

    public final void setCancelable(boolean cancelable) {
        // Sets only canceledOnTouchOutside; back-key cancelling follows the final cancelable
        // field.
        canceledOnTouchOutside = cancelable;
    }

    public final void setCallback(ButtonClickCallback callback) {
        callbackRef = new WeakReference(callback);
    }

    public final void setLeftButtonText(String left) {
        leftButtonText = left;
    }

    public final void setRightButtonText(String right) {
        rightButtonText = right;
    }

    public final void setTitle(String title) {
        this.title=title;
    }
}
