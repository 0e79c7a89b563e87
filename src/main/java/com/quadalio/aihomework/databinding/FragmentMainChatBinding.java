package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quadalio.aihomework.R;

/** Binding of fragment_chat, the chat tab: its menu's clear button, the frame of the chat page, the feed's native ad stub and the input bar's text and send button. */
public class FragmentMainChatBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flChatWrapper;
    @NonNull
    public final EditText sendMessageInput;
    @NonNull
    public final Button sendMessageButton;
    @NonNull
    public final Button chatClearHistory;
    @NonNull
    public final ViewStubProxy vsChatFeedNativeAd;

    public FragmentMainChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.flChatWrapper = root.findViewById(R.id.fl_chat_wrapper);
        this.sendMessageInput = root.findViewById(R.id.send_message_input);
        this.sendMessageButton = root.findViewById(R.id.send_message_button);
        this.chatClearHistory = root.findViewById(R.id.chat_clear_history);
        this.vsChatFeedNativeAd = new ViewStubProxy((ViewStub) root.findViewById(R.id.vs_chat_feed_native_ad));
        this.vsChatFeedNativeAd.setContainingBinding(this);
        setRootTag(root);
    }

    @NonNull
    public static FragmentMainChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_chat, root, false);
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
