package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

/** Binding of layout_whole_page_send_edit: the whole-page search's input bar. */
public final class LayoutWholePageSendEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etSendEdit;
    @NonNull
    public final ImageView ivSendEdit;
    @NonNull
    public final ImageView ivSendStop;

    private LayoutWholePageSendEditBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        etSendEdit = rootView.findViewById(R.id.et_send_edit);
        ivSendEdit = rootView.findViewById(R.id.iv_send_edit);
        ivSendStop = rootView.findViewById(R.id.iv_send_stop);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWholePageSendEditBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_whole_page_send_edit, null, false));
    }

    @NonNull
    public static LayoutWholePageSendEditBinding bind(@NonNull View rootView) {
        return new LayoutWholePageSendEditBinding((LinearLayout) rootView);
    }
}
