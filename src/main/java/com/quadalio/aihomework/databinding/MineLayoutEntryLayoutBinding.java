package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;

/** Binding of mine_layout_entry_layout, the plain space that closes a group of the mine list. */
public class MineLayoutEntryLayoutBinding extends ViewDataBinding {

    public MineLayoutEntryLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @NonNull
    public static MineLayoutEntryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.mine_layout_entry_layout, parent, false);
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
        return variableId == BR.item || variableId == BR.handler;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
