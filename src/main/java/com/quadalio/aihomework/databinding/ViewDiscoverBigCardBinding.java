package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.R;

/**
 * The discover card layout is inflated straight into the card, so the card is the binding root;
 * bigView and smallView are its two faces.
 */
public final class ViewDiscoverBigCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LayoutDiscoverCardBigBinding bigView;

  @NonNull
  public final LayoutDiscoverCardSmallBinding smallView;

  private ViewDiscoverBigCardBinding(@NonNull View rootView,
      @NonNull LayoutDiscoverCardBigBinding bigView, @NonNull LayoutDiscoverCardSmallBinding smallView) {
    this.rootView = rootView;
    this.bigView = bigView;
    this.smallView = smallView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoverBigCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_discover_big_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDiscoverBigCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bigView;
      View bigView = ViewBindings.findChildViewById(rootView, id);
      if (bigView == null) {
        break missingId;
      }

      id = R.id.smallView;
      View smallView = ViewBindings.findChildViewById(rootView, id);
      if (smallView == null) {
        break missingId;
      }

      return new ViewDiscoverBigCardBinding(rootView, LayoutDiscoverCardBigBinding.bind(bigView),
          LayoutDiscoverCardSmallBinding.bind(smallView));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
