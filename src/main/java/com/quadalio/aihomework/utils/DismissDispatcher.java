package com.quadalio.aihomework.utils;

import android.content.DialogInterface;

import com.vungle.ads.internal.presenter.NativeAdPresenter;
import com.dradenor.nlog.statistics.Statistics;

/**
 * Dismiss listener shared by two owners. Type 0 means a ConfirmDialogHelper, and any other type
 * means a NativeAdPresenter.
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
        int t = this.type;
        // The owner is cast according to type. A mismatched pair throws ClassCastException.
        if (t != 0) {
            NativeAdPresenter.b(
                    (NativeAdPresenter) this.owner, dialog);
            return;
        }
        ConfirmDialogHelper helper =
                (ConfirmDialogHelper) this.owner;
        // Throws NullPointerException if the owner is null.
        helper.getClass();
        String[] params = new String[]{
                "xfqqxtcshow", helper.statSource};
        Statistics.INSTANCE.onNlogStatEvent(
                "HIS_009", params);
    }
}
