/*
 * View binding for activity_common_base_layout, whose SwapBackLayout root is exposed by getRoot()
 * and as swapback. The layout's required child is the FrameLayout content_view. bind finds that
 * child by ID, and if it is absent, it throws a NullPointerException naming the missing resource.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.homework.activity.base.SwapBackLayout;
import com.dradenor.api.R;

public final class ActivityCommonBaseLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    private final SwapBackLayout rootView;
    @NonNull
    public final SwapBackLayout swapback;

    private ActivityCommonBaseLayoutBinding(@NonNull SwapBackLayout rootView, @NonNull FrameLayout contentView, @NonNull SwapBackLayout swapback) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.swapback = swapback;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public SwapBackLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCommonBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the new root for bind; attaching to the parent happens only
        // when requested.
        View root = inflater.inflate(com.quadalio.aihomework.R.layout.activity_common_base_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonBaseLayoutBinding bind(@NonNull View rootView) {
        // The ID comes from the imported R class rather than the app's own.
        int id = R.id.content_view;
        // findChildViewById searches the root's descendants and returns null when no view has this
        // ID.
        FrameLayout contentView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentView != null) {
            SwapBackLayout swapback = (SwapBackLayout) rootView;
            return new ActivityCommonBaseLayoutBinding(swapback, contentView, swapback);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
