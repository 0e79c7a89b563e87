/*
 * Exposes the two views of the fragment_video_answer_new layout as final fields, along with a
 * view-model slot. Static factories either inflate that layout or bind a view that is already
 * inflated. Overloads without a component pass null down to the deprecated overloads, which hand
 * the layout id to ViewDataBinding's inflateInternal or bind. The concrete subclass supplies
 * setViewModel.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

import com.quadalio.aihomework.ui.videoanswer.VideoAnswerViewModelNew;

public abstract class FragmentVideoAnswerNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flWebContainer;

  /**
   * Stays null until a subclass's setViewModel stores a model, and getViewModel returns it
   * unchanged.
   */
  protected VideoAnswerViewModelNew mViewModel;

  public FragmentVideoAnswerNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, FrameLayout flWebContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.flWebContainer = flWebContainer;
  }

  public abstract void setViewModel(VideoAnswerViewModelNew viewModel);

  public VideoAnswerViewModelNew getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoAnswerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload taking a component, so the layout is inflated with no
    // parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentVideoAnswerNewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // A null component makes the binding fall back to the default component, if one has been set.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentVideoAnswerNewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentVideoAnswerNewBinding>inflateInternal(inflater, R.layout.fragment_video_answer_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVideoAnswerNewBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentVideoAnswerNewBinding>inflateInternal(inflater, R.layout.fragment_video_answer_new, null, false, component);
  }

  public static FragmentVideoAnswerNewBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentVideoAnswerNewBinding bind(@NonNull View view, Object component) {
    // The cast assumes that the binding produced for this layout id is of this type.
    return (FragmentVideoAnswerNewBinding)bind(component, view, R.layout.fragment_video_answer_new);
  }
}
