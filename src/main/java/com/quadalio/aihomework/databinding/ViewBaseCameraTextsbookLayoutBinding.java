package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.TextBooksContainer;

/** Binding of view_base_camera_textsbook_layout. */
public class ViewBaseCameraTextsbookLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextBooksContainer textBooksContainer;

    public ViewBaseCameraTextsbookLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        textBooksContainer = (TextBooksContainer) root;
    }

    @NonNull
    public static ViewBaseCameraTextsbookLayoutBinding bind(@NonNull View view) {
        return new ViewBaseCameraTextsbookLayoutBinding(null, view);
    }

    @NonNull
    public static ViewBaseCameraTextsbookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_base_camera_textsbook_layout, null, false));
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
