package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.DisplayTextProvider;

import app.mine.MineItem;
import app.mine.ViewInteractionHandler;

/**
 * Binding of item_subscribe, the subscription row at the top of the points mine tab: its title in
 * the prefix text (which the row paints with a gradient). A tap goes to the list's handler through
 * the entry.
 */
public class ItemSubscribeBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDes2Prefix;

    @Nullable
    private MineItem mItem;
    @Nullable
    private ViewInteractionHandler mHandler;
    private boolean mDirty = true;

    public ItemSubscribeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvDes2Prefix = root.findViewById(R.id.tv_des2_prefix);
        setRootTag(root);
        root.setOnClickListener(v -> {
            if (mItem != null && mHandler != null) mItem.dispatchClick(v, mHandler);
        });
    }

    @NonNull
    public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_subscribe, parent, false);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId == BR.item) {
            mItem = (MineItem) value;
        } else if (variableId == BR.handler) {
            mHandler = (ViewInteractionHandler) value;
        } else {
            return false;
        }
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        DisplayTextProvider text = mItem == null ? null : mItem.getTitle();
        tvDes2Prefix.setText(text == null || text.isEmpty() ? "" : text.resolveText(getRoot().getResources()));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
