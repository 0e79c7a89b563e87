/*
 * Binds one row of a select list in an alert dialog. The row's RelativeLayout root holds a
 * required TextView. The inflate overloads build the row and pass it to bind. bind looks up the
 * text view by id among the root's children and returns a binding holding the root and the text
 * view. If the text view is missing it throws a NullPointerException naming it.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.api.R;

public final class NoSkinCommonAlertDialogSelectItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView iknowAlertDialogSelectItemText;

    private NoSkinCommonAlertDialogSelectItemBinding(@NonNull RelativeLayout rootView,
                                                     @NonNull TextView iknowAlertDialogSelectItemText) {
        this.rootView = rootView;
        this.iknowAlertDialogSelectItemText = iknowAlertDialogSelectItemText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoSkinCommonAlertDialogSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoSkinCommonAlertDialogSelectItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated against the parent without being attached, so it takes the parent's
        // layout params; an adapter-style caller passing false gets a detached view.
        View root = inflater.inflate(R.layout.no_skin_common_alert_dialog_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoSkinCommonAlertDialogSelectItemBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id reported in the exception below.
        int id;
        // The labeled block lets the single lookup break out to the shared error path; the return
        // inside runs only when the text view was found.
        missingId:
        {
            id = R.id.iknow_alert_dialog_select_item_text;
            TextView iknowAlertDialogSelectItemText = ViewBindings.findChildViewById(rootView, id);
            if (iknowAlertDialogSelectItemText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view's root is not a RelativeLayout.
            return new NoSkinCommonAlertDialogSelectItemBinding((RelativeLayout) rootView,
                    iknowAlertDialogSelectItemText);
        }
        // getResourceName turns the id that failed into its readable name so the exception says
        // which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
