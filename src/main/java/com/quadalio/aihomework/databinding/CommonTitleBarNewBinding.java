/*
 * Gives typed access to a layout whose root view is itself a CommonTitleBar. Both inflate
 * overloads build the view tree and pass it to bind. bind casts the root and stores that one
 * object twice, as the root and as titlebar, so getRoot() and titlebar always return the same
 * instance.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syronix.design.title.CommonTitleBar;

public final class CommonTitleBarNewBinding implements ViewBinding {
    @NonNull
    private final CommonTitleBar rootView;

    @NonNull
    public final CommonTitleBar titlebar;

    private CommonTitleBarNewBinding(
            @NonNull CommonTitleBar rootView,
            @NonNull CommonTitleBar titlebar) {
        this.rootView = rootView;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public CommonTitleBar getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTitleBarNewBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is created with no parent, so it is not attached and gets no layout params from
        // a container until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTitleBarNewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from that parent
        // without attaching; attaching, if asked for, is done only by addView below.
        View root = inflater.inflate(com.quadalio.aihomework.R.layout.common_title_bar_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTitleBarNewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the title bar is the root; the cast throws
        // ClassCastException if the given view is not a CommonTitleBar.
        CommonTitleBar titlebar = (CommonTitleBar) rootView;

        return new CommonTitleBarNewBinding((CommonTitleBar) rootView, titlebar);
    }
}
