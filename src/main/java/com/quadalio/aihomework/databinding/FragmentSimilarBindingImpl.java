/*
 * Links the back icon's click to the view model's onBackClick and keeps the title text in step
 * with the view model's observable title. Each state change sets bits in mDirtyFlags under the
 * object lock, and requestRebind schedules executeBindings. executeBindings takes the flags,
 * resets them to zero and reapplies only what the set bits call for. Observers sit in two local
 * slots: 0 for the view model and 1 for its title field. onFieldChange sends their notifications
 * to the matching flag.
 */
package com.quadalio.aihomework.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.fragment.BaseViewModel;

import com.quadalio.aihomework.ui.similar.SimilarViewModel;

import com.quadalio.aihomework.generated.callback.OnClickListener;

public class FragmentSimilarBindingImpl extends FragmentSimilarBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback28;

  /**
   * Bit 0x1 marks a new or changed view model, 0x2 a changed title and 0x4 a full rebind. The
   * field starts with all bits set until the constructor's invalidateAll sets it to exactly 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Views that have ids but no binding expressions take slots 3 and 4. Slots 0 to 2 hold the
    // root, back icon and title, whose tags the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mark_toolbar, 3);
    sViewsWithIds.put(R.id.similar_web_view, 4);
  }

  public FragmentSimilarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root into an array of 5 entries, and the index casts in the private
    // constructor depend on that order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentSimilarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 counts the observed slots: the view model and its title field.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (com.syronix.widget.CacheHybridWebView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.backIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // listeners
    mCallback28 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x4 still runs the title branch, because executeBindings tests the 0x7
        // mask.
        mDirtyFlags = 0x4L;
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
    // BR.viewModel is the id of the viewModel variable
    if (com.quadalio.aihomework.BR.viewModel == variableId) {
      setViewModel((SimilarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SimilarViewModel ViewModel) {
    // Slot 0 watches the view model itself so that its notifications reach onChangeViewModel.
    // Registering a new model in this slot replaces the previous one.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.quadalio.aihomework.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((SimilarViewModel) object, fieldId);
      case 1 :
        return onChangeViewModelTitle((ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(SimilarViewModel ViewModel, int fieldId) {
    // Only fieldId 0 marks the model dirty; notifications with any other property id return false
    // and cause no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableField ViewModelTitle, int fieldId) {
    // A set on the ObservableField arrives here with fieldId 0 and marks the title bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a change that arrives during this pass
      // sets new bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitle = null;
    SimilarViewModel viewModel = mViewModel;
    ObservableField viewModelTitle_ = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle_ = viewModel.title;
        }
        // Registering slot 1 again on every pass moves the observer to the current model's title
        // field, or clears it when the model or the field is null.
        updateRegistration(1, viewModelTitle_);


        // With a null model or field the text stays null, so the title is cleared rather than
        // keeping its old text.
        if (viewModelTitle_ != null) {
          // read viewModel.title.get()
          viewModelTitle = (java.lang.String) viewModelTitle_.get();
        }
    }
    // The click listener and touch area setup depend only on bit 0x4, so they run on the first
    // pass after invalidateAll and not on model or title changes alone.
    if ((dirtyFlags & 0x4L) != 0) {

      this.backIcon.setOnClickListener(mCallback28);
      DataBindingAdaptersKt.expandTouchArea(this.backIcon, "20");
    }
    if ((dirtyFlags & 0x7L) != 0) {

      TextViewBindingAdapter.setText(this.title, viewModelTitle);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    BaseViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // The click is ignored while no view model is set.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      // The call is made through the BaseViewModel type, which is the declared type of the local.
      viewModel.onBackClick();
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.title
      flag 2 (0x4L): null
    flag mapping end*/
}
