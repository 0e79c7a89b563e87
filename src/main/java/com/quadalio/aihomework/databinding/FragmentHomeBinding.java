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
import com.quadalio.aihomework.views.BottomTabContainerView;
import com.quadalio.aihomework.views.ModifiedFragmentTabHost;
import com.quadalio.aihomework.views.ReadingTaskTipsView;

/** Binding of fragment_home: the tab host, the frame of the tabs' pages and the bottom bar. */
public class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final ModifiedFragmentTabHost tabhost;
    @NonNull
    public final FrameLayout realtabcontent;
    @NonNull
    public final BottomTabContainerView bottomView;
    @NonNull
    public final ReadingTaskTipsView readingTaskTipsView;

    public FragmentHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tabhost = root.findViewById(R.id.tabhost);
        this.realtabcontent = root.findViewById(R.id.realtabcontent);
        this.bottomView = root.findViewById(R.id.bottom_view);
        this.readingTaskTipsView = root.findViewById(R.id.reading_task_tips_view);
        setRootTag(root);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, false);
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
