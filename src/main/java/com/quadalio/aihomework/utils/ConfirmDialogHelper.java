/*
 * Shows a confirm dialog built from an inflated layout and reports on it through statistics
 * events. showDialog wires the confirm and close buttons to this object's onClick. It hands the
 * view and a side-margined styler (type 1) to the builder, and attaches a DismissDispatcher that
 * logs the dismiss event. onClick dismisses the dialog for either button; only confirm also calls
 * the optional CloseListener and logs a click event carrying statSource. Assign callback before
 * the user can tap confirm, or it will not be called.
 */
package com.quadalio.aihomework.utils;

import android.app.Activity;
import android.app.Dialog;

import app.dialog.CustomViewDialogBuilder;
import app.dialog.DialogManager;
import com.quadalio.aihomework.views.StateImageView;
import com.quadalio.aihomework.views.StateTextView;
import com.dradenor.nlog.statistics.Statistics;

public final class ConfirmDialogHelper implements android.view.View.OnClickListener {
    /**
     * Optional; while null, confirm only dismisses and logs.
     */
    public CloseListener callback;
    public final Activity activity;
    public final DialogManager popup;
    public final CustomViewDialogBuilder dialogBuilder;
    public final String statSource;

    public ConfirmDialogHelper(Activity activity, String statSource) {
        this.activity = activity;
        this.statSource = statSource;
        this.popup = new DialogManager();
        CustomViewDialogBuilder builder = new CustomViewDialogBuilder(popup, activity, 2);
        builder.compactSpace = true;
        this.dialogBuilder = builder;
    }

    public final void showDialog() {
        android.view.View view = android.view.View.inflate(activity, 2131493119, null);
        StateTextView confirmBtn = view.findViewById(2131298000);
        AppCommonUtils.applyBoldStroke(confirmBtn);
        android.widget.TextView title = view.findViewById(2131298234);
        AppCommonUtils.applyBoldStroke(title);
        StateImageView close = view.findViewById(2131297948);

        confirmBtn.setOnClickListener(this);
        close.setOnClickListener(this);
        this.dialogBuilder.customView = view;
        this.dialogBuilder.dialogConfig = new DialogLayoutStyler(1, this);
        // showCustomViewDialog may return null, in which case no dismiss listener is attached and
        // no dismiss event is logged for this showing.
        Dialog dialog = this.dialogBuilder.showCustomViewDialog();
        if (dialog != null) {
            dialog.setOnDismissListener(new DismissDispatcher(this, 0));
        }
    }

    @Override
    public final void onClick(android.view.View view) {
        int id = view.getId();
        if (id == 2131297948) {
            DialogManager dialogManager = this.popup;
            if (dialogManager != null) {
                dialogManager.dismissCustomDialog();
            }
            return;
        }

        if (id != 2131298000) {
            return;
        }

        DialogManager dialogManager = this.popup;
        if (dialogManager != null) {
            dialogManager.dismissCustomDialog();
        }
        // Read into a local so the null check and the call use the same reference.
        CloseListener callback = this.callback;
        if (callback != null) {
            callback.onClose();
        }

        String[] params = new String[]{"xfqqxtcshow", this.statSource};
        Statistics.INSTANCE.onNlogStatEvent("HIS_008", params);
    }
}
