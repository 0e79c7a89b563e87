/*
 * Binds the CardView root of the indeterminate loading widget to its tip text view and progress
 * bar. Its shape matches the determinate widget's binding, but it inflates a separate layout, so
 * the two bindings are not interchangeable. Both inflate overloads funnel into bind, which finds
 * the two children once and either returns the holder or throws naming the first missing id.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.aihomework.R;

public final class WidgetLoadingProgressIndeterminatelyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView loadingTips;

  @NonNull
  public final ProgressBar progressBar;

  private WidgetLoadingProgressIndeterminatelyBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView loadingTips, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingTips = loadingTips;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadingProgressIndeterminatelyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the card is neither attached nor sized by a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadingProgressIndeterminatelyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps root as the card; parent only supplies layout params, and
    // addView needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_loading_progress_indeterminately, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadingProgressIndeterminatelyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Checks run in order, tips before progress bar, and the last id assigned before a break is
    // the one reported.
    missingId: {
      id = R.id.loading_tips;
      AppCompatTextView loadingTips = ViewBindings.findChildViewById(rootView, id);
      if (loadingTips == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's CardView root.
      return new WidgetLoadingProgressIndeterminatelyBinding((CardView) rootView, loadingTips,
          progressBar);
    }
    // Only a break reaches here; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
