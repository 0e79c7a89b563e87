package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.R;

/**
 * The big face of a discover card (layout_discover_card_big): its title above its content.
 */
public final class LayoutDiscoverCardBigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout bigLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  private LayoutDiscoverCardBigBinding(@NonNull LinearLayout bigLayout, @NonNull TextView contentTv,
      @NonNull TextView titleTv) {
    this.bigLayout = bigLayout;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return bigLayout;
  }

  @NonNull
  public static LayoutDiscoverCardBigBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_discover_card_big, null, false));
  }

  @NonNull
  public static LayoutDiscoverCardBigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new LayoutDiscoverCardBigBinding((LinearLayout) rootView, contentTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
