/*
 * Bridges Android's dismiss callback to the statistics logger, pairing a fixed key with the
 * owner's statSource, just as the confirm-click event does.
 */
package com.quadalio.aihomework.utils;

import android.content.DialogInterface;

import com.dradenor.nlog.statistics.Statistics;

/**
 * Dismiss listener of a ConfirmDialogHelper (type 0), which logs the dialog's dismiss statistic.
 */
public final class DismissDispatcher implements DialogInterface.OnDismissListener{
    public final int type;
    public final Object owner;

    public DismissDispatcher(
            Object owner,
            int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override public final void onDismiss(
            DialogInterface dialog) {
        // owner must be a ConfirmDialogHelper: it is cast without checking, whatever value type
        // holds.
        ConfirmDialogHelper helper =
                (ConfirmDialogHelper) this.owner;
        // Throws here if owner is null, before any event is built.
        helper.getClass();
        String[] params = new String[]{
                "xfqqxtcshow", helper.statSource};
        Statistics.INSTANCE.onNlogStatEvent(
                "HIS_009", params);
    }
}
