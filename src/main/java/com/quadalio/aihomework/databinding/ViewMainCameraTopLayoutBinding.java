package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

/** Binding of view_main_camera_top_layout. */
public class ViewMainCameraTopLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cameraTopLayout;
    @NonNull
    public final ImageView floatSearch;
    @NonNull
    public final ImageView ivCalculator;
    @NonNull
    public final ImageView ivGuide;
    @NonNull
    public final ImageView ivTextbooks;

    public ViewMainCameraTopLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        cameraTopLayout = root.findViewById(R.id.camera_top_layout);
        floatSearch = root.findViewById(R.id.float_search);
        ivCalculator = root.findViewById(R.id.iv_calculator);
        ivGuide = root.findViewById(R.id.iv_guide);
        ivTextbooks = root.findViewById(R.id.iv_textbooks);
    }

    @NonNull
    public static ViewMainCameraTopLayoutBinding bind(@NonNull View view) {
        return new ViewMainCameraTopLayoutBinding(null, view);
    }

    @NonNull
    public static ViewMainCameraTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_main_camera_top_layout, null, false));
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
