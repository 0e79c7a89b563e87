package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;

import chat.WritingChatOptionRequirementRvItem;

/** Binding of item_writing_chat_requirement: a requirement's name, with the option picked for it. */
public class ItemWritingChatRequirementBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvRequirement;

    public ItemWritingChatRequirementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvRequirement = (TextView) root;
        setRootTag(root);
    }

    @NonNull
    public static ItemWritingChatRequirementBinding inflate(@NonNull LayoutInflater inflater) {
        return new ItemWritingChatRequirementBinding(null, inflater.inflate(R.layout.item_writing_chat_requirement, null, false));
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
        if (variableId != BR.item) return false;
        WritingChatOptionRequirementRvItem item = (WritingChatOptionRequirementRvItem) value;
        String option = item.getSelectedOption();
        tvRequirement.setText(option == null ? item.getName() : item.getName() + ": " + option);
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
