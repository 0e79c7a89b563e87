package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.ModelChooserPopup;

/**
 * Binding of layout_popwindow_model_choose_guide: the model chooser's guide, whose list shows its
 * handler's rows, each with the handler's extra row variables.
 */
public class LayoutPopwindowModelChooseGuideBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvChatMessageMenu;

    @Nullable
    private ModelChooserPopup handler;

    public LayoutPopwindowModelChooseGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.rvChatMessageMenu = root.findViewById(R.id.rv_chat_message_menu);
        setRootTag(root);
    }

    @NonNull
    public static LayoutPopwindowModelChooseGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_popwindow_model_choose_guide, null, false);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId != BR.handler) {
            return false;
        }
        this.handler = (ModelChooserPopup) value;
        executeBindings();
        return true;
    }

    @Override
    protected void executeBindings() {
        ModelChooserPopup popup = this.handler;
        if (popup != null) {
            DataBindingAdaptersKt.setAdapter(rvChatMessageMenu, popup.getItems(), popup.getPrimaryItemTypes());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
