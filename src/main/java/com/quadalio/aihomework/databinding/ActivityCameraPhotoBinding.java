/*
 * View binding for the activity_camera_photo layout, exposing its RelativeLayout root both through
 * getRoot() and as cameraRoot. inflate builds the view unattached, optionally adds it to the
 * parent, and passes it to bind.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityCameraPhotoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout cameraRoot;
    @NonNull
    private final RelativeLayout rootView;

    private ActivityCameraPhotoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cameraRoot) {
        this.rootView = rootView;
        this.cameraRoot = cameraRoot;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCameraPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes inflate return the inflated root itself, which is what bind
        // must receive; attaching is done separately below.
        View root = inflater.inflate(com.quadalio.aihomework.R.layout.activity_camera_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCameraPhotoBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a RelativeLayout makes this cast throw; otherwise one instance serves
        // as both rootView and cameraRoot.
        RelativeLayout relativeLayout = (RelativeLayout) rootView;
        return new ActivityCameraPhotoBinding(relativeLayout, relativeLayout);
    }
}
