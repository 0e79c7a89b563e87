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

/** Binding of fragment_write_chat, the writing chat: the frame of the chat page and the included input bar. */
public class FragmentWriteChatBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout writeChatContainer;
    @NonNull
    public final LayoutWriteChatSendEditBinding writeChatSendEdit;

    public FragmentWriteChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.writeChatContainer = root.findViewById(R.id.write_chat_container);
        this.writeChatSendEdit = new LayoutWriteChatSendEditBinding(bindingComponent, root.findViewById(R.id.write_chat_send_edit));
        setRootTag(root);
    }

    @NonNull
    public static FragmentWriteChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_write_chat, root, false);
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
