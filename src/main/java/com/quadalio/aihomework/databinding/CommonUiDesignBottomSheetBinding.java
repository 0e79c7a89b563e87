/*
 * Binds a bottom-sheet layout whose root is a CoordinatorLayout holding two required children, a
 * RelativeLayout sheet and a plain View for the area outside it. The inflate overloads build the
 * tree and hand it to bind. bind looks up the children one after the other. If both are found it
 * returns a binding; if not, it throws a NullPointerException naming the first view that is
 * missing.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.api.R;

public final class CommonUiDesignBottomSheetBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RelativeLayout designBottomSheet;

    @NonNull
    public final View touchOutside;

    private CommonUiDesignBottomSheetBinding(@NonNull CoordinatorLayout rootView,
                                             @NonNull RelativeLayout designBottomSheet, @NonNull View touchOutside) {
        this.rootView = rootView;
        this.designBottomSheet = designBottomSheet;
        this.touchOutside = touchOutside;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonUiDesignBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonUiDesignBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against the parent without being attached, so it takes layout
        // params from that parent; it is added only when attachToParent is true.
        View root = inflater.inflate(com.quadalio.aihomework.R.layout.common_ui_design_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonUiDesignBottomSheetBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id reported in the exception below.
        int id;
        // Lookups stop at the first miss, so when both views are absent the message names
        // design_bottom_sheet, never touch_outside.
        missingId:
        {
            id = R.id.design_bottom_sheet;
            RelativeLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (designBottomSheet == null) {
                break missingId;
            }

            // id is set again before each lookup, so when the block breaks it holds the id of the
            // view that failed; for example, if the sheet is found but touch_outside is not, the
            // message names touch_outside.
            id = R.id.touch_outside;
            View touchOutside = ViewBindings.findChildViewById(rootView, id);
            if (touchOutside == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the bound view is not a
            // CoordinatorLayout.
            return new CommonUiDesignBottomSheetBinding((CoordinatorLayout) rootView,
                    designBottomSheet, touchOutside);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
