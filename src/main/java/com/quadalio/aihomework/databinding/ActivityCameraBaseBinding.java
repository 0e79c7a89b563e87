/*
 * View binding for the activity_camera_base layout, whose RelativeLayout root is exposed both by
 * getRoot() and as cameraRoot. inflate creates the view, adds it to the parent only on request,
 * then hands it to bind.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityCameraBaseBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout cameraRoot;
    @NonNull
    private final RelativeLayout rootView;

    private ActivityCameraBaseBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cameraRoot) {
        this.rootView = rootView;
        this.cameraRoot = cameraRoot;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCameraBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new root rather than the parent, which bind
        // needs; addView then attaches it when asked.
        View root = inflater.inflate(com.quadalio.aihomework.R.layout.activity_camera_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCameraBaseBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The same RelativeLayout fills both fields; a root of any other type makes this cast
        // throw ClassCastException.
        RelativeLayout relativeLayout = (RelativeLayout) rootView;
        return new ActivityCameraBaseBinding(relativeLayout, relativeLayout);
    }
}
