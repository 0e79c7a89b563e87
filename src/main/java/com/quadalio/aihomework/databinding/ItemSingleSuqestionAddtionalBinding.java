package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

/** Binding of item_single_suqestion_addtional: a picture added to a single question, with its upload state. */
public class ItemSingleSuqestionAddtionalBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout addInfoBg;
    @NonNull
    public final ImageView addInfoPic;
    @NonNull
    public final ProgressBar icLoading;
    @NonNull
    public final ImageView icDelete;
    @NonNull
    public final LinearLayout llRetry;

    public ItemSingleSuqestionAddtionalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.addInfoBg = (FrameLayout) root;
        this.addInfoPic = root.findViewById(R.id.add_info_pic);
        this.icLoading = root.findViewById(R.id.ic_loading);
        this.icDelete = root.findViewById(R.id.ic_delete);
        this.llRetry = root.findViewById(R.id.ll_retry);
        setRootTag(root);
    }

    @NonNull
    public static ItemSingleSuqestionAddtionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return DataBindingUtil.inflate(inflater, R.layout.item_single_suqestion_addtional, root, false);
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
