/*
 * Binds a bottom-sheet dialog layout whose LinearLayout root holds a FrameLayout for content and a
 * CommonTitleBar. The inflate overloads create the tree and pass it to bind. bind finds
 * content_view and then title_bar by id among the root's children. It takes sheetLayout from the
 * root itself, so sheetLayout and getRoot() return the same LinearLayout. A missing child makes it
 * throw a NullPointerException with that child's resource name.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syronix.design.title.CommonTitleBar;
import com.dradenor.api.R;

public final class CommonUiDialogBottomSheetViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final LinearLayout sheetLayout;

    @NonNull
    public final CommonTitleBar titleBar;

    private CommonUiDialogBottomSheetViewBinding(@NonNull LinearLayout rootView,
                                                 @NonNull FrameLayout contentView, @NonNull LinearLayout sheetLayout,
                                                 @NonNull CommonTitleBar titleBar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.sheetLayout = sheetLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonUiDialogBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonUiDialogBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against the parent but not attached, which gives it the parent's
        // layout params; it is attached only when attachToParent is true.
        View root = inflater.inflate(com.quadalio.aihomework.R.layout.common_ui_dialog_bottom_sheet_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonUiDialogBottomSheetViewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id reported in the exception below.
        int id;
        missingId:
        {
            // content_view is checked first, so if both children are missing the message names
            // content_view.
            id = R.id.content_view;
            FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // This is a cast of the root, not a lookup, so it cannot send control to the
            // missing-id path; a root that is not a LinearLayout fails here with
            // ClassCastException.
            LinearLayout sheetLayout = (LinearLayout) rootView;

            // id is reassigned before this lookup, so when content_view is found but title_bar is
            // not, the exception names title_bar.
            id = R.id.title_bar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new CommonUiDialogBottomSheetViewBinding((LinearLayout) rootView, contentView,
                    sheetLayout, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
