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

/** Binding of fragment_tutor_video_new, the tutor video: the page's container and the web view's place in it. */
public class FragmentTutorVideoNewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout flWebContainer;

    public FragmentTutorVideoNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) root;
        this.flWebContainer = root.findViewById(R.id.fl_web_container);
        setRootTag(root);
    }

    @NonNull
    public static FragmentTutorVideoNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tutor_video_new, parent, false);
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
