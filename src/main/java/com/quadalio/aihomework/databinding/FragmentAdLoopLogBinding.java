package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

/**
 * Binding for fragment_ad_loop_log: the radio group of the ad managers and the text view of the
 * picked manager's loop log.
 */
public final class FragmentAdLoopLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tv;

  private FragmentAdLoopLogBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rg,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.rg = rg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdLoopLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdLoopLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_ad_loop_log, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return new FragmentAdLoopLogBinding(rootView, rootView.findViewById(R.id.rg),
        rootView.findViewById(R.id.tv));
  }
}
