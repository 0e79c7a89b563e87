/*
 * Declares the data-binding type for the fragment_video_answer layout, exposing a ConstraintLayout
 * and a FrameLayout and holding a VideoAnswerViewModel. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The non-deprecated
 * overloads pass a null component to their deprecated counterparts. Subclasses supply
 * setViewModel, whose stored model getViewModel reads back through mViewModel.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.ui.videoanswer.VideoAnswerViewModel;

public abstract class FragmentVideoAnswerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flWebContainer;

  protected VideoAnswerViewModel mViewModel;

  /**
   * The local field count goes to ViewDataBinding as the number of observable slots; the
   * implementation passes 1, for the view model.
   */
  public FragmentVideoAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, FrameLayout flWebContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.flWebContainer = flWebContainer;
  }

  /**
   * Implementations must assign mViewModel, because getViewModel returns that field and nothing
   * else.
   */
  public abstract void setViewModel(VideoAnswerViewModel viewModel);

  public VideoAnswerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoAnswerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Root and attachToRoot pass through unchanged, and a null component means no
    // DataBindingComponent is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentVideoAnswerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentVideoAnswerBinding>inflateInternal(inflater, com.quadalio.aihomework.R.layout.fragment_video_answer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Delegating with a null component inflates the view with no parent and without attaching it.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentVideoAnswerBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentVideoAnswerBinding>inflateInternal(inflater, com.quadalio.aihomework.R.layout.fragment_video_answer, null, false, component);
  }

  public static FragmentVideoAnswerBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    return bind(view, null);
  }

  /**
   * This method receives the binding component as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   * Use {@link #bind(View)} if you do not use a DataBindingComponent.
   */
  @Deprecated
  public static FragmentVideoAnswerBinding bind(@NonNull View view, Object component) {
    // ViewDataBinding.bind resolves a binding from this layout id, so the cast holds only for a
    // view inflated from fragment_video_answer.
    return (FragmentVideoAnswerBinding)bind(component, view, com.quadalio.aihomework.R.layout.fragment_video_answer);
  }
}
