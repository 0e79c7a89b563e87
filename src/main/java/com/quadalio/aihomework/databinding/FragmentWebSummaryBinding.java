package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

/** Binding of fragment_web_summary, the web summary chat: its intro bar and its input bar. */
public class FragmentWebSummaryBinding extends ViewDataBinding {
    @NonNull
    public final LayoutSummaryIntroBinding clSummaryIntro;
    @NonNull
    public final LayoutSummarySendEditBinding llEdit;

    public FragmentWebSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.clSummaryIntro = new LayoutSummaryIntroBinding(bindingComponent, root.findViewById(R.id.cl_summary_intro));
        this.llEdit = new LayoutSummarySendEditBinding(bindingComponent, root.findViewById(R.id.ll_edit));
        setRootTag(root);
    }

    @NonNull
    public static FragmentWebSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_web_summary, root, false);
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
