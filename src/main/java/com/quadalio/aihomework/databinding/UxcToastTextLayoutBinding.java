/*
 * Binds a toast layout whose RelativeLayout root holds a required TagTextView for the message. The
 * inflate overloads create the tree and pass it to bind. bind finds the message view by id among
 * the root's children and returns a binding holding both views. If the message view is missing it
 * throws a NullPointerException naming it.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syronix.design.tag.TagTextView;

public final class UxcToastTextLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TagTextView uxcToastMessage;

    private UxcToastTextLayoutBinding(@NonNull RelativeLayout rootView,
                                      @NonNull TagTextView uxcToastMessage) {
        this.rootView = rootView;
        this.uxcToastMessage = uxcToastMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UxcToastTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UxcToastTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The toast is inflated against the parent without attaching, so it gets the parent's
        // layout params; it is added only when attachToParent is true.
        View root = inflater.inflate(com.quadalio.aihomework.R.layout.uxc_toast_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UxcToastTextLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id reported in the exception below.
        int id;
        // A failed lookup breaks out of this labeled block to the error path below; the return
        // inside runs only after the message view is found.
        missingId:
        {
            id = com.quadalio.aihomework.R.id.uxc_toast_message;
            TagTextView uxcToastMessage = ViewBindings.findChildViewById(rootView, id);
            if (uxcToastMessage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a RelativeLayout.
            return new UxcToastTextLayoutBinding((RelativeLayout) rootView, uxcToastMessage);
        }
        // getResourceName converts the id that failed into its readable name so the exception
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
