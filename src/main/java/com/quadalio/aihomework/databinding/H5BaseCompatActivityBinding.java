/*
 * Wraps the h5_base_compat_activity layout: inflate builds the view tree and passes it to bind,
 * which looks up the content frame, the inner LinearLayout and the title bar beneath the root and
 * keeps typed references to them. The root must itself be a SwapBackLayout, and it is exposed both
 * through getRoot and through the swapback field, so both return the same object. Any absent child
 * stops binding with a NullPointerException naming its ID.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.homework.activity.base.SwapBackLayout;
import com.syronix.design.title.CommonTitleBar;
import com.dradenor.api.R;

/**
 * Instances come only from bind through the private constructor, so every field is non-null once
 * an object exists.
 */
public final class H5BaseCompatActivityBinding implements ViewBinding {
  @NonNull
  private final SwapBackLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final LinearLayout h5LlRootLayout;

  @NonNull
  public final SwapBackLayout swapback;

  @NonNull
  public final CommonTitleBar titleBar;

  private H5BaseCompatActivityBinding(@NonNull SwapBackLayout rootView,
      @NonNull FrameLayout contentView, @NonNull LinearLayout h5LlRootLayout,
      @NonNull SwapBackLayout swapback, @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.h5LlRootLayout = h5LlRootLayout;
    this.swapback = swapback;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public SwapBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5BaseCompatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5BaseCompatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, and the view is added afterwards, so parent still supplies layout
    // parameters. When attachToParent is true, parent must be non-null because addView is called
    // on it directly.
    View root = inflater.inflate(com.quadalio.aihomework.R.layout.h5_base_compat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5BaseCompatActivityBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // content_view and title_bar resolve through com.dradenor.api.R while h5_ll_root_layout uses
      // the app's own R, so the layout must carry IDs from both classes.
      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = com.quadalio.aihomework.R.id.h5_ll_root_layout;
      LinearLayout h5LlRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (h5LlRootLayout == null) {
        break missingId;
      }

      // No lookup is made here: the root is cast, so a root that is not a SwapBackLayout throws
      // ClassCastException instead of the missing-view exception.
      SwapBackLayout swapback = (SwapBackLayout) rootView;

      id = R.id.title_bar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new H5BaseCompatActivityBinding((SwapBackLayout) rootView, contentView, h5LlRootLayout,
          swapback, titleBar);
    }
    // id still holds the last ID tried, so the message names the first missing view in check
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
