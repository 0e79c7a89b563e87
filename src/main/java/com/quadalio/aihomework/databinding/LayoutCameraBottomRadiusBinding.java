package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

/** Binding of layout_camera_bottom_radius. */
public class LayoutCameraBottomRadiusBinding extends ViewDataBinding {

    public LayoutCameraBottomRadiusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    @NonNull
    public static LayoutCameraBottomRadiusBinding bind(@NonNull View view) {
        return new LayoutCameraBottomRadiusBinding(null, view);
    }

    @NonNull
    public static LayoutCameraBottomRadiusBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_camera_bottom_radius, null, false));
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
