package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

/**
 * Binding for the large photo viewer: the photo and the button that saves it to the gallery.
 */
public final class ActivityViewPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final Button btnDownload;

  private ActivityViewPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull Button btnDownload) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.btnDownload = btnDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_view_photo, null, false);
    return new ActivityViewPhotoBinding((FrameLayout) root, root.findViewById(R.id.iv_photo),
        root.findViewById(R.id.btn_download));
  }
}
