/*
 * View binding for the search demo layout: inflate builds the view tree unattached, adds it to the
 * parent only when asked, then bind wraps the root in a holder whose getRoot returns it. The
 * layout exposes no child views, so bind checks only the root.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

public final class SdkFuseSearchModuleSearchDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SdkFuseSearchModuleSearchDemoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkFuseSearchModuleSearchDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkFuseSearchModuleSearchDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards uses the parent only for layout params during
    // inflation. A non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_fuse_search_module_search_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkFuseSearchModuleSearchDemoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout; any other view type makes this cast throw
    // ClassCastException.
    return new SdkFuseSearchModuleSearchDemoBinding((ConstraintLayout) rootView);
  }
}
