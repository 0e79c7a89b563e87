package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

/** Binding of fragment_multi_images_summary_chat, a several-photo summary chat: its web container and input bar. */
public class FragmentMultiImagesSummaryChatBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flWebContainer;
    @NonNull
    public final LayoutSummarySendEditBinding summarySendEdit;

    public FragmentMultiImagesSummaryChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.flWebContainer = root.findViewById(R.id.fl_web_container);
        this.summarySendEdit = new LayoutSummarySendEditBinding(bindingComponent, root.findViewById(R.id.summary_send_edit));
        setRootTag(root);
    }

    @NonNull
    public static FragmentMultiImagesSummaryChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_multi_images_summary_chat, root, false);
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
