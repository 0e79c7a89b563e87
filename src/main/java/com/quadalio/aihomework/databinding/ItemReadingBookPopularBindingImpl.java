/*
 * Concrete binding for the popular-book list item: it shows the item's book name in bookNameTv and
 * forwards clicks on that view to the item. Pending work is kept in mDirtyFlags, where bit 0x1
 * means the item changed and 0x2 means a full rebind. setItem, observable change events and
 * invalidateAll set bits, and executeBindings later consumes them.
 */
package com.quadalio.aihomework.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadalio.aihomework.generated.callback.OnClickListener;

import com.quadalio.aihomework.ui.reading.ReadingBookRvItem;

public class ItemReadingBookPopularBindingImpl extends ItemReadingBookPopularBinding implements OnClickListener.Listener
{

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final View.OnClickListener mCallback1;

  private long mDirtyFlags = -1L;

  public ItemReadingBookPopularBindingImpl(DataBindingComponent component,
      @NonNull View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemReadingBookPopularBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 1
        , (android.widget.TextView) bindings[0]
        );
    this.bookNameTv.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback1 = new OnClickListener(this, 1);
    // Forces the first executeBindings to attach the click listener and set the text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR: any pending item bit is replaced by the full-rebind bit, which
        // executeBindings also treats as covering the text.
        mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 17 is the same id setItem reports through notifyPropertyChanged; any other id is declined
      // by returning false.
      if (17 == variableId) {
        setItem((ReadingBookRvItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(ReadingBookRvItem Item) {
    // Puts the item in observable slot 0, so its change events reach onFieldChange with
    // localFieldId 0.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((ReadingBookRvItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(ReadingBookRvItem item, int fieldId) {
    // Only fieldId 0, a change to the whole object, marks the item dirty; other property ids
    // return false and cause no rebind.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means bits set while this pass runs stay set for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x2L) != 0) {
      DataBindingAdaptersKt.setOnThrottleClick(this.bookNameTv, mCallback1);
    }
    ReadingBookRvItem item = mItem;
    // 0x3 matches either bit. For example, after construction plus setItem the flags are 0x3, so
    // both listener and text are set; a later setItem alone gives 0x1 and refreshes only the text.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.bookNameTv, item != null ? item.getBook().getName() : null);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // mItem is read at click time, so a click while no item is bound does nothing.
    ReadingBookRvItem item = mItem;
    if (item != null) {
      item.onClick();
    }
  }
  /* flag mapping
        flag 0 (0x1L): item
    flag mapping end*/
}
