package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewStubProxy;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

/** Binding of layout_photo_chat_send_input, the photo chats' input bar. */
public final class LayoutPhotoChatSendInputBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final FrameLayout flSnapContainer;
    @NonNull
    public final Button cameraButton;
    @NonNull
    public final EditText sendMessageInput;
    @NonNull
    public final ImageView ivInputButton;
    /** The frame over the input that holds the single question chat's bar of added pictures. */
    @NonNull
    public final FrameLayout frameLlTop;
    @NonNull
    public final ViewStubProxy chatEditTopViewStub;

    private LayoutPhotoChatSendInputBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.flSnapContainer = rootView.findViewById(R.id.fl_snap_container);
        this.cameraButton = rootView.findViewById(R.id.camera_button);
        this.sendMessageInput = rootView.findViewById(R.id.send_message_input);
        this.ivInputButton = rootView.findViewById(R.id.iv_input_button);
        this.frameLlTop = rootView.findViewById(R.id.frame_ll_top);
        this.chatEditTopViewStub = new ViewStubProxy((ViewStub) rootView.findViewById(R.id.chat_edit_top_view_stub));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhotoChatSendInputBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_photo_chat_send_input, null, false));
    }

    @NonNull
    public static LayoutPhotoChatSendInputBinding bind(@NonNull View rootView) {
        return new LayoutPhotoChatSendInputBinding(rootView);
    }
}
