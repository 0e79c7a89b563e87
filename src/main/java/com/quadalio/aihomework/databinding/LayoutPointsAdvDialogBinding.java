/*
 * Binds the layout_points_adv_dialog layout, whose RelativeLayout root holds a single required
 * CacheHybridWebView. The inflate overloads create the root and pass it to bind. bind finds the
 * web view by ID and throws a NullPointerException naming that ID when it is absent.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.R;
import com.syronix.widget.CacheHybridWebView;

public final class LayoutPointsAdvDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CacheHybridWebView webView;

  private LayoutPointsAdvDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CacheHybridWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointsAdvDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointsAdvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the root is added
    // manually and parent must not be null.
    View root = inflater.inflate(R.layout.layout_points_adv_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointsAdvDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      CacheHybridWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after the lookup, so a root of another type fails with
      // ClassCastException, not with the missing-view error.
      return new LayoutPointsAdvDialogBinding((RelativeLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
