/*
 * Binds a list row from its own layout whose RelativeLayout root holds a required TextView with
 * the same id that the other select-item row uses. The inflate overloads build the row and pass it
 * to bind. bind finds the text view among the root's children and returns a binding that holds
 * both views. If the text view is missing it throws a NullPointerException naming it.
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

public final class NoSkinCommonAlertDialogSelectNonaviItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView iknowAlertDialogSelectItemText;

    private NoSkinCommonAlertDialogSelectNonaviItemBinding(@NonNull RelativeLayout rootView,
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
    public static NoSkinCommonAlertDialogSelectNonaviItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoSkinCommonAlertDialogSelectNonaviItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated against the parent but not attached, so it takes that parent's
        // layout params; attaching happens only through addView below.
        View root = inflater.inflate(R.layout.no_skin_common_alert_dialog_select_nonavi_item, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoSkinCommonAlertDialogSelectNonaviItemBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id reported in the exception below.
        int id;
        // A failed lookup breaks out of this labeled block to the shared error path; falling
        // through to the return means the text view was found.
        missingId:
        {
            id = R.id.iknow_alert_dialog_select_item_text;
            TextView iknowAlertDialogSelectItemText = ViewBindings.findChildViewById(rootView, id);
            if (iknowAlertDialogSelectItemText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a RelativeLayout.
            return new NoSkinCommonAlertDialogSelectNonaviItemBinding((RelativeLayout) rootView,
                    iknowAlertDialogSelectItemText);
        }
        // getResourceName turns the numeric id that failed into its readable name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
