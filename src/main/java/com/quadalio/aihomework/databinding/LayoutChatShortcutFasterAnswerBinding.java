package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

/** Binding of layout_chat_shortcut_faster_answer, the Chat tab menu's faster-answer switch. */
public final class LayoutChatShortcutFasterAnswerBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Switch switchBtn;

    private LayoutChatShortcutFasterAnswerBinding(@NonNull View rootView, @NonNull Switch switchBtn) {
        this.rootView = rootView;
        this.switchBtn = switchBtn;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatShortcutFasterAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_chat_shortcut_faster_answer, null, false));
    }

    @NonNull
    public static LayoutChatShortcutFasterAnswerBinding bind(@NonNull View rootView) {
        return new LayoutChatShortcutFasterAnswerBinding(rootView, rootView.findViewById(R.id.switch_btn));
    }
}
