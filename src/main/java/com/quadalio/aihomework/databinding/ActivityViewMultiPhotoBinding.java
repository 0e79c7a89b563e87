package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quadalio.aihomework.R;

/**
 * Binding for the viewer of several photos: the pages of photos and the button that saves the one
 * shown to the gallery.
 */
public final class ActivityViewMultiPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 recyclerView;

  @NonNull
  public final Button btnDownload;

  private ActivityViewMultiPhotoBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 recyclerView,
      @NonNull Button btnDownload) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.btnDownload = btnDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMultiPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_view_multi_photo, null, false);
    return new ActivityViewMultiPhotoBinding((FrameLayout) root, root.findViewById(R.id.recycler_view),
        root.findViewById(R.id.btn_download));
  }
}
