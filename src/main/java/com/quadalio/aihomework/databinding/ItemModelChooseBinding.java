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

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;

import chat.ClickCallback;

/** Binding of item_model_choose: the model chooser row and the frame of its model icons. */
public class ItemModelChooseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout layoutIcons;
    private Object item;
    private ClickCallback handler;

    public ItemModelChooseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.layoutIcons = root.findViewById(R.id.layout_icons);
        // a tap on the row hands its item to the list's handler (the chat's view model)
        root.setOnClickListener(v -> {
            if (handler != null) handler.onClick(v, item);
        });
        setRootTag(root);
    }

    @NonNull
    public static ItemModelChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return DataBindingUtil.inflate(inflater, R.layout.item_model_choose, root, false);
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
            item = value;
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
