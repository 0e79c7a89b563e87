package com.quadalio.aihomework.arch;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** An activity whose content is the data binding of {@link #getLayoutId()}. */
public abstract class UIActivity<B extends ViewDataBinding> extends BaseActivity {

    protected B binding;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
    }
}
