package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

/** Binding of view_stub_single_question_requirement, the single question chat's requirement bar over the input. */
public final class ViewStubSingleQuestionRequirementBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llTakePhoto;
    @NonNull
    public final LinearLayout llAlbum;
    @NonNull
    public final TextView tvTakePhoto;
    @NonNull
    public final TextView tvAlbum;
    @NonNull
    public final ImageView imgTakePhoto;
    @NonNull
    public final ImageView imgAlbum;

    private ViewStubSingleQuestionRequirementBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.ivClose = rootView.findViewById(R.id.iv_close);
        this.llTakePhoto = rootView.findViewById(R.id.ll_take_photo);
        this.llAlbum = rootView.findViewById(R.id.ll_album);
        this.tvTakePhoto = rootView.findViewById(R.id.tv_take_photo);
        this.tvAlbum = rootView.findViewById(R.id.tv_album);
        this.imgTakePhoto = rootView.findViewById(R.id.img_take_photo);
        this.imgAlbum = rootView.findViewById(R.id.img_album);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStubSingleQuestionRequirementBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_stub_single_question_requirement, null, false));
    }

    @NonNull
    public static ViewStubSingleQuestionRequirementBinding bind(@NonNull View rootView) {
        return new ViewStubSingleQuestionRequirementBinding(rootView);
    }
}
