/*
 * Shows a waiting dialog on the main thread for DialogManager.showCancelableWaitingDialog, which
 * posts it when called from another thread. run checks the activity at run time, replaces the
 * manager's waiting dialog and applies the settings captured here.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.homework.common.ui.dialog.core.WaitingDialog;

import callbacks.DialogCancelCallback;

final
public class ShowWaitingDialogTask implements Runnable {
    public final DialogManager helper;
    public final Activity activity;
    public final CharSequence title;
    public final CharSequence message;
    public final boolean cancelable;
    public final boolean canceledOnTouchOutside;
    public final DialogInterface.OnCancelListener cancelListener;

    public ShowWaitingDialogTask(DialogManager helper,Activity activity, String message, boolean cancelable, DialogCancelCallback dialogCancelCallback) {
        this.helper=helper;
        this.activity=activity;
        // No title; the direct path in DialogManager also passes null.
        this.title=null;
        this.message=message;
        this.cancelable=cancelable;
        // Fixed at false, as on the direct path.
        this.canceledOnTouchOutside=false;
        this.cancelListener=dialogCancelCallback;
    }

    @Override
    public final void run() {
        DialogManager dialogManager = helper;
        Activity activity = this.activity;
        // The activity may finish between posting and running, so the check is made here.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialogManager.dismissWaitingDialog();
            dialogManager.waitingDialog = WaitingDialog.createAndShow(activity, title, message);
            dialogManager.waitingDialog.setCancelable(cancelable);
            dialogManager.waitingDialog.setOnCancelListener(cancelListener);
            dialogManager.waitingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }
}
