/*
 * Binds a layout whose views are added straight into a caller-supplied parent, so the binding's
 * root is that parent and not a new view. inflate adds the layout's contents to the parent and
 * then calls bind on the parent. bind finds the SurfaceView by id among the parent's children and
 * returns a binding holding both, or throws a NullPointerException naming the missing view.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alex.max.R;

public final class SurfaceViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SurfaceView surfaceView;

    private SurfaceViewBinding(@NonNull View rootView, @NonNull SurfaceView surfaceView) {
        this.rootView = rootView;
        this.surfaceView = surfaceView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // The parent is required, because the layout's views are added into it and it becomes the
        // binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to the parent, so nothing else has to add
        // them.
        inflater.inflate(com.quadalio.aihomework.R.layout.surface_view, parent);
        // bind gets the parent, not the value returned by inflate, so getRoot() returns the
        // caller's container.
        return bind(parent);
    }

    @NonNull
    public static SurfaceViewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id reported in the exception below.
        int id;
        missingId:
        {
            id = R.id.surface_view;
            SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            // rootView is stored without a cast, so any View type is accepted as the root.
            return new SurfaceViewBinding(rootView, surfaceView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
