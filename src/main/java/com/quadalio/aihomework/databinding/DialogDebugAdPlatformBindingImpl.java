/*
 * Implements the ad-platform debug binding. A static table maps each child ID to a slot,
 * mapBindings fills a ten-slot array from the root, and the constructor hands slots 1 to 9 to the
 * parent class and keeps slot 0 as the root layout. Dirty bits in mDirtyFlags, guarded by
 * synchronizing on this, record pending work: invalidateAll sets them and requests a rebind, and
 * executeBindings clears them.
 */
package com.quadalio.aihomework.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

import app.debug.AdPlatformDebugItem;

public class DialogDebugAdPlatformBindingImpl extends DialogDebugAdPlatformBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers here must match the indices read in the private constructor; for example, the
    // radio group is put in slot 2 and read back as bindings[2].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_custom_download_text, 1);
    sViewsWithIds.put(R.id.radiogroup, 2);
    sViewsWithIds.put(R.id.Admob, 3);
    sViewsWithIds.put(R.id.AppLovin, 7);
    sViewsWithIds.put(R.id.Inmobi, 9);
    sViewsWithIds.put(R.id.Meta, 5);
    sViewsWithIds.put(R.id.Mintegral, 8);
    sViewsWithIds.put(R.id.Pangle, 4);
    sViewsWithIds.put(R.id.Vungle, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x2;
   * onChangeData sets bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public DialogDebugAdPlatformBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: index 0 is read back as the LinearLayout kept in mboundView0, and 1 to 9 hold the
    // IDs listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogDebugAdPlatformBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.RadioGroup) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable ID 3 is recognised; any other ID leaves the binding unchanged and returns
    // false, so the caller knows it was not applied.
    if (3 == variableId) {
      setData((AdPlatformDebugItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable AdPlatformDebugItem Data) {
    this.mData = Data;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the only observed field, matching the count of 1 passed to the parent
      // constructor.
      case 0 :
        return onChangeData((AdPlatformDebugItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(AdPlatformDebugItem Data, int fieldId) {
    // Only a change with field ID 0 sets the data bit 0x1 and returns true; other field IDs are
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
