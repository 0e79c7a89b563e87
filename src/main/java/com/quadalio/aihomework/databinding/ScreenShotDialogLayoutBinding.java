/*
 * Wraps screen_shot_dialog_layout, a LinearLayout root holding a ProgressBar, two Buttons and an
 * ImageView. The IDs come from two R classes: av_load and iv from the app's R, btn1 and btn2 from
 * the imported com.dradenor.camera.R, and the layout itself is the app's. bind checks all four in
 * order and throws naming the first one absent.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.camera.R;

/**
 * Binding for a screenshot dialog layout whose R class comes from com.dradenor.camera; two of its
 * IDs are raw integers.
 */
public final class ScreenShotDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar avLoad;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final ImageView iv;

  private ScreenShotDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar avLoad, @NonNull Button btn1, @NonNull Button btn2,
      @NonNull ImageView iv) {
    this.rootView = rootView;
    this.avLoad = avLoad;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenShotDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the dialog layout comes back detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenShotDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is fully qualified because the bare R in this class is the imported camera R
    // class.
    View root = inflater.inflate(com.quadalio.aihomework.R.layout.screen_shot_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenShotDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // Fully qualified so that it does not resolve against the imported camera R class.
      id = com.quadalio.aihomework.R.id.av_load;
      ProgressBar avLoad = ViewBindings.findChildViewById(rootView, id);
      if (avLoad == null) {
        break missingId;
      }

      // Bare R here is com.dradenor.camera.R, so the inflated layout must carry that class's btn1
      // ID for the lookup to succeed.
      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = com.quadalio.aihomework.R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all four lookups pass, so a wrong root type throws
      // ClassCastException only once every child is found.
      return new ScreenShotDialogLayoutBinding((LinearLayout) rootView, avLoad, btn1, btn2, iv);
    }
    // getResourceName gives the package:type/name form, which shows whether the missing ID came
    // from the app's R or the camera R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
