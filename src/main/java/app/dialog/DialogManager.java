/*
 * Tracks one text dialog, one custom dialog and one waiting dialog, so each new dialog of a kind
 * replaces the last, and shows toasts from any thread. Text and custom builders write their
 * dialogs into textDialog and customDialog. The waiting dialog is shown either directly on the
 * main thread or through a ShowWaitingDialogTask posted to it. showCustomToast inflates a toast
 * view, swaps its context through ViewContextPatch, and wraps the toast's internal handler so that
 * window-token failures are swallowed.
 */
package app.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.R;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.WaitingDialog;
import com.dradenor.base.ExceptionReporter;

import callbacks.DialogCancelCallback;

import java.lang.reflect.Field;

import app.launch.ActivityTracker;
import globals.AppGlobals;

public class DialogManager {

    /**
     * Set by showTextDialog, which dismisses the previous value before replacing it.
     */
    public AlertDialog textDialog;
    /**
     * Set by CustomViewDialogBuilder and cleared by dismissCustomDialog.
     */
    public AlertDialog customDialog;

    public WaitingDialog waitingDialog; // 耗时等待对话框

    public static void showToast(CharSequence charSequence){
        Application application = AppGlobals.application;
        // From API 30 on, the toast is shown only when ActivityTracker.isInForeground() returns
        // true; below that it is always attempted.
        if (Build.VERSION.SDK_INT < 30 || ActivityTracker.isInForeground()) {
            // Toast views are built on the main thread, so calls from other threads are posted to
            // the application's main looper.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(application.getMainLooper()).post(() -> showCustomToast(application, 0, charSequence));
            } else {
                showCustomToast(application, 0, charSequence);
            }
        }
    }

    public static void showCustomToast(Context context, int layoutId, CharSequence msg) {
        Toast toast;
        try {
            // If constructing the toast throws, no toast is shown.
            toast = new Toast(context.getApplicationContext());
        } catch (Exception | IncompatibleClassChangeError ignored) {
            return;
        }
        // A layoutId of zero or below falls back to the common transient toast layout, and either
        // layout must contain common_toast_message.
        View view = View.inflate(context.getApplicationContext(), layoutId <= 0 ? R.layout.common_transient_toast : layoutId, null);
        TextView textView = (TextView) view.findViewById(R.id.common_toast_message);
        toast.setGravity(17, 1, 1);
        textView.setText(msg);
        textView.setVisibility(0);
        // On older platforms this swaps the view's context, so a window-service lookup through its
        // application context yields a SafeWindowManager.
        ViewContextPatch.patchViewContext(view);
        toast.setView(view);
        toast.setDuration(2000);
        try {
            if (toast.getView() != null) {
                toast.getView().setSystemUiVisibility(1024);
            }
            // Replace the toast's internal handler with one that drops the BadTokenException of a
            // window whose token is gone
            try {
                // Reads private framework fields; if either is absent, the exception is ignored
                // and the toast is shown with its own handler.
                Field declaredField = Toast.class.getDeclaredField("mTN");
                declaredField.setAccessible(true);
                Object obj = declaredField.get(toast);
                Field declaredField2 = obj.getClass().getDeclaredField("mHandler");
                declaredField2.setAccessible(true);
                Handler handler = (Handler) declaredField2.get(obj);
                // The replacement runs on the same looper and passes every message to the original
                // handler.
                declaredField2.set(obj, new Handler(handler.getLooper()) {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        try {
                            handler.handleMessage(msg);
                        } catch (android.view.WindowManager.BadTokenException ignored) {
                        }
                    }
                });
            } catch (Exception ignored) {
            }
            toast.show();
        } catch (Throwable ignored) {
        }
    }

    public void dismissCustomDialog() {
        try {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }
            // Cleared even when it was not showing; failures are reported rather than thrown.
            customDialog = null;
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
    }

    public final void dismissWaitingDialog() {
        try {
            if (waitingDialog != null && waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
            // Unlike in dismissCustomDialog, failures here are dropped without being reported.
            waitingDialog = null;
        } catch (Exception ex) {
        }
    }

    /**
     * Creates a builder for a text dialog.
     */
    public final TextDialogBuilder createTextBuilder(Activity activity) {
        TextDialogBuilder builder = new TextDialogBuilder(this, activity, DialogBuilder.STYLE_TEXT);
        return builder;
    }

    // 显示等待对话框
    public final void showWaitingDialog(Activity activity) {
        // Not cancelable, with the localized waiting text and no cancel callback.
        showCancelableWaitingDialog(activity, activity.getString(R.string.waiting), false, null);
    }

    /**
     * 显示耗时等待对话框
     *
     * @param message             消息内容
     * @param cancelable          是否可cancel,若可cancel,按返回关闭该对话框
     * @param dialogCancelCallback 若可cancel,在cancel后的回调通知
     */
    public final void showCancelableWaitingDialog(Activity activity,String message, boolean cancelable,DialogCancelCallback dialogCancelCallback) {
        // Off the main thread, the same work is posted as a ShowWaitingDialogTask, which repeats
        // the checks below when it runs.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(activity.getMainLooper()).post(new ShowWaitingDialogTask(this,activity, message, cancelable, dialogCancelCallback));
            return;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Any waiting dialog already shown is closed first, so at most one is tracked.
            dismissWaitingDialog();
            waitingDialog = WaitingDialog.createAndShow(activity, null, message);
            waitingDialog.setCancelable(cancelable);
            waitingDialog.setOnCancelListener(dialogCancelCallback);
            // Touching outside never dismisses it, even when cancelable is true.
            waitingDialog.setCanceledOnTouchOutside(false);
        }
    }
}
