package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

/** Binding of view_stub_single_question_title_bar_right: the single question chat's close button in its title bar. */
public final class ViewStubSingleQuestionTitleBarRightBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private ViewStubSingleQuestionTitleBarRightBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStubSingleQuestionTitleBarRightBinding bind(@NonNull View view) {
        return new ViewStubSingleQuestionTitleBarRightBinding((ImageView) view);
    }

    @NonNull
    public static ViewStubSingleQuestionTitleBarRightBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_stub_single_question_title_bar_right, null, false));
    }
}
