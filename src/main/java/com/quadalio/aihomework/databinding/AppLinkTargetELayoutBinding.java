package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewKt;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.DisplayTextProvider;

import app.mine.MineItem;
import app.mine.MineViewModel4Points;
import app.mine.ViewInteractionHandler;

/**
 * Binding of app_link_target_e_layout, the redeem-code row of the points mine tab: its title, the
 * code input (kept in the view model's hint text as it is typed), the submit button, which goes to
 * the list's handler through the entry, and the tip under them.
 */
public class AppLinkTargetELayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final EditText codeEt;
    @NonNull
    public final Button submit;
    @NonNull
    public final TextView tip;

    @Nullable
    private MineItem mItem;
    @Nullable
    private ViewInteractionHandler mHandler;
    private boolean mDirty = true;

    public AppLinkTargetELayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.title = root.findViewById(R.id.item_mine_title);
        this.codeEt = root.findViewById(R.id.mine_layout4code_entry_code_et);
        this.submit = root.findViewById(R.id.mine_layout4code_entry_submit);
        this.tip = root.findViewById(R.id.mine_layout4code_entry_tip);
        setRootTag(root);
        submit.setOnClickListener(v -> {
            if (mItem != null && mHandler != null) mItem.dispatchClick(v, mHandler);
        });
        TextViewKt.doAfterTextChanged(codeEt, text -> {
            if (mHandler instanceof MineViewModel4Points) {
                ((MineViewModel4Points) mHandler).getRedeemCodeInput().set(text == null ? "" : text.toString());
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    @NonNull
    public static AppLinkTargetELayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.app_link_target_e_layout, parent, false);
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
        DisplayTextProvider text = mItem == null ? null : mItem.getTitle();
        title.setText(text == null || text.isEmpty() ? "" : text.resolveText(getRoot().getResources()));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
