package alert;

import android.content.Context;

import com.R;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;

import app.net.AlertController;
import app.net.DialogParams;
import app.net.UrlParams;

/**
 * Builds an AlertDialog from its params; config goes on the dialog and adjusts the layout when
 * the dialog shows.
 */
public class AlertDialogBuilder {
    public final Context context;
    public final DialogParams params = new DialogParams();
    public UrlParams config;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        AlertDialog dialog = new AlertDialog(context, R.style.common_alert_dialog_theme);
        AlertController controller = dialog.controller;
        controller.title = params.title;
        controller.message = params.message;
        controller.customView = params.view;
        controller.button1Text = params.positiveButtonText;
        controller.button1Listener = params.positiveButtonListener;
        controller.button2Text = params.negativeButtonText;
        controller.button2Listener = params.negativeButtonListener;
        dialog.setOnCancelListener(params.onCancelListener);
        dialog.helper = config;
        return dialog;
    }
}
