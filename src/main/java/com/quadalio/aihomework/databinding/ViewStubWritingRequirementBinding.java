package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;

import chat.WritingChatViewModel;

/**
 * Binding of view_stub_writing_requirement, the writing chat's requirement bar over the input: its view model's
 * templates in the upper row (a tap picks one) and the picked template's requirements below.
 */
public class ViewStubWritingRequirementBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvTypeList;
    @NonNull
    public final RecyclerView rvRequirementList;
    @NonNull
    public final ImageView ivClose;

    public ViewStubWritingRequirementBinding(@NonNull View root) {
        super(null, root, 0);
        this.rvTypeList = root.findViewById(R.id.rv_type_list);
        this.rvRequirementList = root.findViewById(R.id.rv_requirement_list);
        this.ivClose = root.findViewById(R.id.iv_close);
        rvTypeList.setLayoutManager(new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false));
        rvRequirementList.setLayoutManager(new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false));
    }

    @NonNull
    public static ViewStubWritingRequirementBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_stub_writing_requirement, null, false));
    }

    @NonNull
    public static ViewStubWritingRequirementBinding bind(@NonNull View root) {
        return new ViewStubWritingRequirementBinding(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /** The view model ({@link BR#viewModel}): its templates and the picked template's requirements fill the lists. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId != BR.viewModel) return false;
        WritingChatViewModel viewModel = (WritingChatViewModel) value;
        DataBindingAdaptersKt.setAdapter(rvTypeList, viewModel.getSceneItems(), viewModel.getListeners());
        DataBindingAdaptersKt.setAdapter(rvRequirementList, viewModel.getSelectedItems(), null);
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
