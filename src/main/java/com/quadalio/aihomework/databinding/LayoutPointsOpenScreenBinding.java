/*
 * Wraps layout_points_open_screen, a RelativeLayout root containing one CacheHybridWebView.
 * inflate builds the tree and hands it to bind, which resolves the web view by ID and throws if it
 * is absent, so a returned binding always holds a web view.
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

public final class LayoutPointsOpenScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CacheHybridWebView webView;

  private LayoutPointsOpenScreenBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutPointsOpenScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the tree comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointsOpenScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added through addView, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.layout_points_open_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointsOpenScreenBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // web_view is the only required ID, so the exception, when thrown, always names it.
      id = R.id.web_view;
      CacheHybridWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException here,
      // after the web view has already been found.
      return new LayoutPointsOpenScreenBinding((RelativeLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
