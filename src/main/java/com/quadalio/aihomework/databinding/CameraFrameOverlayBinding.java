/*
 * Binds camera_frame_overlay from the camera module's resources and keeps only its FrameLayout
 * root. Both inflate overloads end in bind, which checks the root for null and casts it.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradenor.camera.R;

public final class CameraFrameOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CameraFrameOverlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFrameOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFrameOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and the view is added afterwards; a null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.camera_frame_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFrameOverlayBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly rather than failing later on first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new CameraFrameOverlayBinding((FrameLayout) rootView);
  }
}
