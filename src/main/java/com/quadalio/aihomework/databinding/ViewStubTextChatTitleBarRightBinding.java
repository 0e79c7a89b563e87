package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

/** Binding of view_stub_text_chat_title_bar_right: the text chat's close button in its title bar. */
public final class ViewStubTextChatTitleBarRightBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private ViewStubTextChatTitleBarRightBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStubTextChatTitleBarRightBinding bind(@NonNull View view) {
        return new ViewStubTextChatTitleBarRightBinding((ImageView) view);
    }

    @NonNull
    public static ViewStubTextChatTitleBarRightBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_stub_text_chat_title_bar_right, null, false));
    }
}
