/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, and that parent
 * serves as the binding's root. inflate adds the layout to the parent and then calls bind on the
 * parent. bind finds the TextureView by id among the parent's children and returns a binding
 * holding both. If the TextureView is not there it throws a NullPointerException with its resource
 * name.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alex.max.R;

public final class TextureViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextureView textureView;

    private TextureViewBinding(@NonNull View rootView, @NonNull TextureView textureView) {
        this.rootView = rootView;
        this.textureView = textureView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextureViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // The parent cannot be null, because the views are added into it and it is stored as the
        // root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, the two-argument inflate attaches the layout's views to it
        // directly.
        inflater.inflate(com.quadalio.aihomework.R.layout.texture_view, parent);
        // Binding the parent rather than an inflated child makes getRoot() return the caller's own
        // container.
        return bind(parent);
    }

    @NonNull
    public static TextureViewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the resource id reported in the exception below.
        int id;
        missingId:
        {
            id = R.id.texture_view;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            // The root is kept as a plain View with no cast, so bind accepts any parent type.
            return new TextureViewBinding(rootView, textureView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
