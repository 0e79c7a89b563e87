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

import chat.ClickCallback;
import chat.WritingItem;

/** Binding of writing_item_layout: a choice of a chat (a writing template) by its title; a tap hands it to the handler. */
public class WritingItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvWritingItemTitle;
    private WritingItem item;
    private ClickCallback handler;

    public WritingItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvWritingItemTitle = root.findViewById(R.id.tv_writing_item_title);
        root.setOnClickListener(v -> {
            if (handler != null) handler.onClick(v, item);
        });
        setRootTag(root);
    }

    @NonNull
    public static WritingItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return DataBindingUtil.inflate(inflater, R.layout.writing_item_layout, root, false);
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
        if (variableId == BR.item) {
            item = (WritingItem) value;
            tvWritingItemTitle.setText(item.getTitle().resolveText(tvWritingItemTitle.getResources()));
        } else if (variableId == BR.handler) {
            handler = (ClickCallback) value;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
