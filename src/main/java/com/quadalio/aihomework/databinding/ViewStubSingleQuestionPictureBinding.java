package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;

import chat.SingleQuestionViewModel;

/** Binding of view_stub_single_question_picture: its view model's added pictures in a row. */
public class ViewStubSingleQuestionPictureBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvAddInfo;

    public ViewStubSingleQuestionPictureBinding(@NonNull View root) {
        super(null, root, 0);
        this.rvAddInfo = root.findViewById(R.id.rv_add_info);
        this.rvAddInfo.setLayoutManager(new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false));
    }

    @NonNull
    public static ViewStubSingleQuestionPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_stub_single_question_picture, null, false));
    }

    @NonNull
    public static ViewStubSingleQuestionPictureBinding bind(@NonNull View root) {
        return new ViewStubSingleQuestionPictureBinding(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /** The view model ({@link BR#viewModel}): its added pictures fill the row. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId != BR.viewModel) return false;
        DataBindingAdaptersKt.setAdapter(rvAddInfo, ((SingleQuestionViewModel) value).getAdditionalInfoItems(), null);
        return true;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
