package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.ResPosBannerView;
import com.quadalio.aihomework.views.SubscribeDiscountCountDownView;

/**
 * Binding of fragment_chat, the chat tab: its menu's faster-answer switch, subscription count-down, resource position icon
 * and clear button, the chat page's frame and the banner over it (moved together by the keyboard), the feed's native ad
 * stub and the input bar with its text and send button.
 */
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
    @NonNull
    public final LayoutChatShortcutFasterAnswerBinding shortcutFasterAnswer;
    @NonNull
    public final SubscribeDiscountCountDownView subscribeDcCountDownView;
    @NonNull
    public final ImageView ivChatUpperRightResPos;
    @NonNull
    public final FrameLayout clChatTranslateWrapper;
    @NonNull
    public final ResPosBannerView resPosView;
    @NonNull
    public final LinearLayout chatSendLayout;

    public FragmentMainChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.flChatWrapper = root.findViewById(R.id.fl_chat_wrapper);
        this.sendMessageInput = root.findViewById(R.id.send_message_input);
        this.sendMessageButton = root.findViewById(R.id.send_message_button);
        this.chatClearHistory = root.findViewById(R.id.chat_clear_history);
        this.vsChatFeedNativeAd = new ViewStubProxy((ViewStub) root.findViewById(R.id.vs_chat_feed_native_ad));
        this.vsChatFeedNativeAd.setContainingBinding(this);
        this.shortcutFasterAnswer = LayoutChatShortcutFasterAnswerBinding.bind(root.findViewById(R.id.shortcut_faster_answer));
        this.subscribeDcCountDownView = root.findViewById(R.id.subscribe_dc_count_down_view);
        this.ivChatUpperRightResPos = root.findViewById(R.id.iv_chat_upper_right_res_pos);
        this.clChatTranslateWrapper = root.findViewById(R.id.cl_chat_translate_wrapper);
        this.resPosView = root.findViewById(R.id.res_pos_view);
        this.chatSendLayout = root.findViewById(R.id.chat_send_layout);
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
