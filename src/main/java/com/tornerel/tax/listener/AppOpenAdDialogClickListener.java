/*
 * Opens an in-app web dialog when a view in the app-open ad activity is clicked. The dialog shows
 * the URL given at construction and carries the activity's tracking info, and dismissing it asks
 * the activity to restore full screen.
 */
package com.tornerel.tax.listener;

import android.content.DialogInterface;
import android.view.View;

import com.tornerel.tax.listener.dialog.AdWebDialog;
import com.tornerel.tax.ui.AppOpenAdActivity;

public class AppOpenAdDialogClickListener implements View.OnClickListener {

    public final AppOpenAdActivity activity;
    public final String text;

    public AppOpenAdDialogClickListener(AppOpenAdActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, so each click opens its own dialog.
        AdWebDialog webDialog = new AdWebDialog(activity);
        webDialog.url = text;
        webDialog.trackingInfo = activity.trackingInfo;
        // The dismiss listener is attached before the dialog is shown, so it is already in place
        // when the first dismissal happens.
        webDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        activity.restoreFullScreen(activity);
                    }
                });
        webDialog.showSafely();
    }
}
