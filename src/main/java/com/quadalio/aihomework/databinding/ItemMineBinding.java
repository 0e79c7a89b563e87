package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.DisplayTextProvider;

import app.mine.MineItem;
import app.mine.ViewInteractionHandler;

/**
 * Binding of item_mine, a row of the mine list: the entry's icon, its title and its red dot. A tap
 * on the row goes to the list's handler (the view model) through the entry, a touch gives the
 * row its pressed look.
 */
public class ItemMineBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final View redDot;

    @Nullable
    private MineItem mItem;
    @Nullable
    private ViewInteractionHandler mHandler;
    private boolean mDirty = true;

    public ItemMineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.icon = root.findViewById(R.id.item_mine_icon);
        this.title = root.findViewById(R.id.item_mine_title);
        this.redDot = root.findViewById(R.id.item_mine_red_dot);
        setRootTag(root);
        root.setOnClickListener(v -> {
            if (mItem != null && mHandler != null) mItem.dispatchClick(v, mHandler);
        });
        root.setOnTouchListener((v, event) -> {
            if (mHandler != null) mHandler.onTouch(v, event);
            return false;
        });
    }

    @NonNull
    public static ItemMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_mine, parent, false);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (variableId == BR.item) {
            mItem = (MineItem) value;
            // the entry's badge changes reach the row while it shows the entry
            updateRegistration(0, mItem);
        } else if (variableId == BR.handler) {
            mHandler = (ViewInteractionHandler) value;
        } else {
            return false;
        }
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        MineItem item = mItem;
        int iconRes = item == null ? 0 : item.getIcon();
        icon.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
        if (iconRes != 0) icon.setImageResource(iconRes);
        DisplayTextProvider text = item == null ? null : item.getTitle();
        title.setText(text == null || text.isEmpty() ? "" : text.resolveText(getRoot().getResources()));
        redDot.setVisibility(item != null && item.unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        mDirty = true;
        return true;
    }
}
