package com.quadalio.aihomework.arch;

import androidx.databinding.ViewDataBinding;

import app.fragment.BaseBindingFragment;

/** A full screen page of the navigation graph. */
public abstract class UIFragment<B extends ViewDataBinding> extends BaseBindingFragment<B> {
}
