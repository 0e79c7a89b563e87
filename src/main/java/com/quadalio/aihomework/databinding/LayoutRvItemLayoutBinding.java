package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;

import app.login.LayoutRvItem;

/** Binding of layout_rv_item_layout: a row's icon and text, from its item. */
public class LayoutRvItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRvItemIcon;
    @NonNull
    public final TextView tvRvItemText;

    @Nullable
    private LayoutRvItem mItem;

    public LayoutRvItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        ivRvItemIcon = root.findViewById(R.id.iv_rv_item_icon);
        tvRvItemText = root.findViewById(R.id.tv_rv_item_text);
        setRootTag(root);
    }

    @NonNull
    public static LayoutRvItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_rv_item_layout, null, false);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mItem != null;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.item == variableId) {
            mItem = (LayoutRvItem) value;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        if (mItem == null) return;
        ivRvItemIcon.setImageResource(mItem.getIconRes());
        tvRvItemText.setText(mItem.createContent().resolveText(getRoot().getResources()));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
