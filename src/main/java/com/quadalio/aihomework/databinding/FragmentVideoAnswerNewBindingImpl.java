/*
 * Concrete binding for the layout, where index 0 is the root container and index 1 is the view
 * found by fl_web_container. It keeps a dirty bit mask: invalidateAll sets 0x2, view-model change
 * notices add 0x1, and executeBindings clears every bit. The layout has no expressions to apply,
 * so clearing the bits is all that executeBindings does.
 */
package com.quadalio.aihomework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

import com.quadalio.aihomework.ui.videoanswer.VideoAnswerViewModelNew;

public class FragmentVideoAnswerNewBindingImpl extends FragmentVideoAnswerNewBinding {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The value 1 is the slot in the bindings array, so bindings[1] in the constructor receives
    // the FrameLayout.
    sViewsWithIds.put(R.id.fl_web_container, 1);
  }

  public FragmentVideoAnswerNewBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 2 sizes the bindings array to hold the root and the one view with an id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings("unchecked")
  private FragmentVideoAnswerNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count, which matches the single case 0 handled in onFieldChange.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[1]
        );
    // Clears the container's tag before setRootTag marks the root with this binding.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is dropped; hasPendingBindings then reports
        // true until executeBindings runs.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 25 is the generated id of the "viewModel" variable
      if (25 == variableId) {
        setViewModel((VideoAnswerViewModelNew) variable);
      }
      else {
        // Any other id returns false, which tells the caller that the variable does not belong to
        // this layout.
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(VideoAnswerViewModelNew ViewModel) {
    // Only stores the reference: no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((VideoAnswerViewModelNew) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(VideoAnswerViewModelNew ViewModel, int fieldId) {
    // field id 0 means all properties changed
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
        // Resetting to 0 makes hasPendingBindings return false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
    flag mapping end*/
}
