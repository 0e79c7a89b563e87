package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

/** Binding of item_model_choose_guide: the model chooser row and the frame of its model icons. */
public class ItemModelChooseGuideBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout layoutIcons;

    public ItemModelChooseGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.layoutIcons = root.findViewById(R.id.layout_icons);
        setRootTag(root);
    }

    @NonNull
    public static ItemModelChooseGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return DataBindingUtil.inflate(inflater, R.layout.item_model_choose_guide, root, false);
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
