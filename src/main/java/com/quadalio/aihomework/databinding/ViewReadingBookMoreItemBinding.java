/*
 * View binding for view_reading_book_more_item: inflate creates the layout, and bind looks up its
 * one required child, tagMoreIv, under a ConstraintLayout root, throwing if it is absent.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

import androidx.viewbinding.ViewBindings;

public final class ViewReadingBookMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tagMoreIv;

  private ViewReadingBookMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tagMoreIv) {
    this.rootView = rootView;
    this.tagMoreIv = tagMoreIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadingBookMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadingBookMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the item root itself is returned; parent still
    // supplies layout params, and the view is added by hand only when asked.
    View root = inflater.inflate(R.layout.view_reading_book_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadingBookMoreItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break to the error path with id still holding the id
    // that was not found.
    missingId: {
      id = R.id.tagMoreIv;
      ImageView tagMoreIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tagMoreIv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new ViewReadingBookMoreItemBinding((ConstraintLayout) rootView, tagMoreIv);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
