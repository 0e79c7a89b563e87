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

import chat.WritingRequirementsPopup;

/** Binding of popup_writing_chat_requirements: its handler's (the popup's) option rows. */
public class PopupWritingChatRequirementsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvWritingChatRequirements;

    public PopupWritingChatRequirementsBinding(@NonNull View root) {
        super(null, root, 0);
        this.rvWritingChatRequirements = root.findViewById(R.id.rv_writing_chat_requirements);
        this.rvWritingChatRequirements.setLayoutManager(new LinearLayoutManager(root.getContext()));
    }

    @NonNull
    public static PopupWritingChatRequirementsBinding inflate(@NonNull LayoutInflater inflater) {
        return new PopupWritingChatRequirementsBinding(inflater.inflate(R.layout.popup_writing_chat_requirements, null, false));
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /** The handler ({@link BR#handler}), the popup: its options fill the list, each row bound with its variables. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId != BR.handler) return false;
        WritingRequirementsPopup popup = (WritingRequirementsPopup) value;
        DataBindingAdaptersKt.setAdapter(rvWritingChatRequirements, popup.getItems(), popup.getBindingVariables());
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
