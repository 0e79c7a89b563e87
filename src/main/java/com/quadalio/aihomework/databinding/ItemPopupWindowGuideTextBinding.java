package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;

import chat.TextRvItem;
import chat.WritingRequirementsPopup;

/** Binding of item_popup_window_guide_text: the row's text and check, and a tap handed to its handler (the popup). */
public class ItemPopupWindowGuideTextBinding extends ViewDataBinding {
    @NonNull
    public final CheckedTextView tvPopupItem;
    private TextRvItem item;

    public ItemPopupWindowGuideTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvPopupItem = (CheckedTextView) root;
        setRootTag(root);
    }

    @NonNull
    public static ItemPopupWindowGuideTextBinding inflate(@NonNull LayoutInflater inflater) {
        return new ItemPopupWindowGuideTextBinding(null, inflater.inflate(R.layout.item_popup_window_guide_text, null, false));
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
        if (variableId == BR.item) {
            item = (TextRvItem) value;
            tvPopupItem.setText(item.getText());
            tvPopupItem.setChecked(item.getChecked());
            return true;
        }
        if (variableId == BR.handler) {
            WritingRequirementsPopup popup = (WritingRequirementsPopup) value;
            tvPopupItem.setOnClickListener(v -> popup.onItemClick(item));
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
