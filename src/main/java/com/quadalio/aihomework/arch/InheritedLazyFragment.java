package com.quadalio.aihomework.arch;

import androidx.databinding.ViewDataBinding;

import app.fragment.LazyLoadFragment;
import globals.AppGlobals;

/** A lazily loaded tab page drawn under the status bar. */
public abstract class InheritedLazyFragment<B extends ViewDataBinding> extends LazyLoadFragment<B> {

    /** Where the page content starts: below the status bar. */
    public int getTopOffset() {
        return AppGlobals.getStatusBarHeight(getContext());
    }

    @Override
    public boolean isImmersive() {
        return true;
    }
}
