package com.quadalio.aihomework.arch;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** An activity whose content is the data binding of {@link #getLayoutId()}, if it names one. */
public abstract class UIActivity<B extends ViewDataBinding> extends BaseActivity {

    protected B binding;

    /** The layout bound as content in onCreate; 0 when the activity sets its content itself. */
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            binding = DataBindingUtil.setContentView(this, getLayoutId());
            binding.setLifecycleOwner(this);
        }
    }
}
