/*
 * Base for recycler items that all inflate rv_item_view; subclasses cannot override this.
 */
package com.quadalio.aihomework.views;

import com.quadalio.aihomework.R;
import com.quadalio.aihomework.databinding.ObservableRvItem;

public abstract class LayoutRvItem extends ObservableRvItem {
    @Override
    public final int getLayoutRes() {
        return R.layout.rv_item_view;
    }
}
