package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

/** Binding of layout_write_chat_send_edit, the writing chat's input bar, as its page includes it. */
public class LayoutWriteChatSendEditBinding extends ViewDataBinding {
    @NonNull
    public final ImageView sendButton;
    @NonNull
    public final ImageView stopButton;

    public LayoutWriteChatSendEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.sendButton = root.findViewById(R.id.send_button);
        this.stopButton = root.findViewById(R.id.stop_button);
    }

    @NonNull
    public static LayoutWriteChatSendEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return new LayoutWriteChatSendEditBinding(null, inflater.inflate(R.layout.layout_write_chat_send_edit, root, false));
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
