package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

/** Binding of view_secondary_camera_top_layout: the secondary camera's close button. */
public class ViewSecondaryCameraTopLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView ivClose;

    public ViewSecondaryCameraTopLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        ivClose = root.findViewById(R.id.iv_close);
    }

    @NonNull
    public static ViewSecondaryCameraTopLayoutBinding bind(@NonNull View view) {
        return new ViewSecondaryCameraTopLayoutBinding(null, view);
    }

    @NonNull
    public static ViewSecondaryCameraTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_secondary_camera_top_layout, null, false));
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
