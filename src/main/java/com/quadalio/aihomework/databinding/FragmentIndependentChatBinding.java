package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.quadalio.aihomework.R;

/** Binding of fragment_independent_chat, a photo chat: the title bar's close place and the AI wand bubble, the chat page's frame, the choices list and the input bar. */
public class FragmentIndependentChatBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clPhotoChatContainer;
    @NonNull
    public final FrameLayout flWebContainer;
    @NonNull
    public final RecyclerView rvPhotoChatShortcutList;
    @NonNull
    public final ImageView ivGiftBtn;
    @NonNull
    public final LayoutPhotoChatSendInputBinding photoChatSendInput;
    @NonNull
    public final TextView ivWandBubble;
    @NonNull
    public final ViewStub vsTitleBarRight;
    /** The single question chat's requirement bar over the input, inflated when asked for. */
    @NonNull
    public final ViewStubProxy vsSendInputTop;

    public FragmentIndependentChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.clPhotoChatContainer = (LinearLayout) root;
        this.flWebContainer = root.findViewById(R.id.fl_web_container);
        this.rvPhotoChatShortcutList = root.findViewById(R.id.rv_photo_chat_shortcut_list);
        this.ivGiftBtn = root.findViewById(R.id.iv_gift_btn);
        this.photoChatSendInput = LayoutPhotoChatSendInputBinding.bind(root.findViewById(R.id.photo_chat_send_input));
        this.ivWandBubble = root.findViewById(R.id.iv_wand_bubble);
        this.vsTitleBarRight = root.findViewById(R.id.vs_title_bar_right);
        this.vsSendInputTop = new ViewStubProxy((ViewStub) root.findViewById(R.id.vs_send_input_top));
        this.vsSendInputTop.setContainingBinding(this);
        setRootTag(root);
    }

    @NonNull
    public static FragmentIndependentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_independent_chat, root, false);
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
