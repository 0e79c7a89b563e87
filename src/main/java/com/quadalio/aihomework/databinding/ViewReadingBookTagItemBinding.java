/*
 * View binding for view_reading_book_tag_item, a ConstraintLayout holding tagArrowIv and
 * tagNameTv. inflate creates the layout and passes its root to bind. bind looks up both children
 * in order and throws if either is missing.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

import androidx.viewbinding.ViewBindings;

public final class ViewReadingBookTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tagArrowIv;

  @NonNull
  public final TextView tagNameTv;

  private ViewReadingBookTagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tagArrowIv, @NonNull TextView tagNameTv) {
    this.rootView = rootView;
    this.tagArrowIv = tagArrowIv;
    this.tagNameTv = tagNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadingBookTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadingBookTagItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the item root, not the parent, is returned; parent still
    // supplies layout params, and the view is added manually when asked.
    View root = inflater.inflate(R.layout.view_reading_book_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadingBookTagItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and each one overwrites id, so on failure id names the first missing
    // view. For example, if tagArrowIv is found but tagNameTv is not, the message names tagNameTv.
    missingId: {
      id = R.id.tagArrowIv;
      ImageView tagArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tagArrowIv == null) {
        break missingId;
      }

      id = R.id.tagNameTv;
      TextView tagNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagNameTv == null) {
        break missingId;
      }

      // Both views are non-null here; the root cast assumes a ConstraintLayout root.
      return new ViewReadingBookTagItemBinding((ConstraintLayout) rootView, tagArrowIv, tagNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
