package com.quadalio.aihomework.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;

import app.debug.DebugActionHandler;
import app.debug.DebugRvItem;

/**
 * Binding of a debug panel row: the item's description (its label) and title (its value), and a
 * switch for the rows that have one. A tap hands the row to the item's onClick, a flip of the
 * switch to its onToggle, each with the panel's handler; the row follows the item's changes.
 */
public class DebugRvItemLayoutBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.debug_item_description, 1);
    sViewsWithIds.put(R.id.debug_item_title, 2);
    sViewsWithIds.put(R.id.debug_item_switch, 3);
  }

  @NonNull
  public final TextView debugItemDescription;

  @NonNull
  public final TextView debugItemTitle;

  @NonNull
  public final CompoundButton debugItemSwitch;

  @Nullable
  protected DebugRvItem mItem;

  @Nullable
  protected DebugActionHandler mHandler;

  private boolean mDirty = true;

  public DebugRvItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private DebugRvItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    debugItemDescription = (TextView) bindings[1];
    debugItemTitle = (TextView) bindings[2];
    debugItemSwitch = (CompoundButton) bindings[3];
    ((View) bindings[0]).setTag(null);
    root.setOnClickListener(v -> {
      if (mItem != null && mHandler != null) mItem.onClick(v, mHandler);
    });
    debugItemSwitch.setOnCheckedChangeListener((button, checked) -> {
      if (mItem != null && mHandler != null) mItem.onToggle(button, mHandler, checked);
    });
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static DebugRvItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return ViewDataBinding.<DebugRvItemLayoutBinding>inflateInternal(inflater, R.layout.debug_rv_item_layout, null, false, null);
  }

  public void setItem(@Nullable DebugRvItem item) {
    updateRegistration(0, item);
    mItem = item;
    invalidateAll();
  }

  public void setHandler(@Nullable DebugActionHandler handler) {
    mHandler = handler;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.item == variableId) {
      setItem((DebugRvItem) variable);
      return true;
    }
    if (BR.handler == variableId) {
      setHandler((DebugActionHandler) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) return false;
    synchronized (this) {
      mDirty = true;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirty = false;
    }
    DebugRvItem item = mItem;
    if (item == null) return;
    View root = getRoot();
    debugItemDescription.setText(item.getDescription().resolveText(root.getResources()));
    CharSequence title = item.getTitle().resolveText(root.getResources());
    debugItemTitle.setText(title);
    debugItemTitle.setVisibility(title.length() == 0 ? View.GONE : View.VISIBLE);
    debugItemSwitch.setVisibility(item.isPlatformItem() ? View.VISIBLE : View.GONE);
    if (item.isPlatformItem()) debugItemSwitch.setChecked(item.getChecked());
  }
}
