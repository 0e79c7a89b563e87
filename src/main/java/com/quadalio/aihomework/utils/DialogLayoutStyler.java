/*
 * Layout callback given to a CustomViewDialogBuilder as dialogConfig. onView makes the custom view
 * fill its FrameLayout parent, centered on a transparent background. Type 0 uses no margins; any
 * other type adds 32dp on the left and right, as ConfirmDialogHelper's type 1 does.
 */
package com.quadalio.aihomework.utils;

import app.net.UrlParams;
import density.DensityUtils;

public final class DialogLayoutStyler extends UrlParams {
    public final int layoutType;
    public final android.view.View.OnClickListener listener;

    public DialogLayoutStyler(int layoutType,
                              android.view.View.OnClickListener listener) {
        this.layoutType = layoutType;
        this.listener = listener;
    }

    @Override
    public final void onView(android.view.View view) {
        int type = this.layoutType;
        // Any exception from building or applying the params is caught and ignored below, so a
        // styling failure does not reach the dialog code.
        try {
            if (type == 0) {
                android.widget.FrameLayout.LayoutParams params =
                        new android.widget.FrameLayout.LayoutParams(-1, -1);
                params.gravity = android.view.Gravity.CENTER;
                view.setLayoutParams(params);
                view.setBackgroundColor(0);
                return;
            }

            android.widget.FrameLayout.LayoutParams params =
                    new android.widget.FrameLayout.LayoutParams(-1, -1);
            params.gravity = android.view.Gravity.CENTER;
            params.leftMargin = DensityUtils.dpToPx(32f);
            params.rightMargin = DensityUtils.dpToPx(32f);
            view.setLayoutParams(params);
            view.setBackgroundColor(0);
        } catch (Exception ignored) {
        }
    }
}
