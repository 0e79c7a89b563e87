/*
 * Declares the data binding for activity_submit_requirements, which holds typed references to 23
 * views: camera preview, blur overlays, guide line, toasts, permission prompt and control buttons.
 * The constructor receives every view already found and forwards the root, binding component and
 * observed-field count to ViewDataBinding. Each static inflate or bind overload without a
 * component supplies DataBindingUtil's default component and delegates to a deprecated overload
 * that takes one. Those overloads hand the layout id to ViewDataBinding, which creates the
 * concrete subclass for the layout.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.views.CameraGuideLineView;
import com.quadalio.aihomework.views.TextBooksContainer;
import com.syronix.camel.ZybCameraView;
import com.dradenor.blur.widget.BlurView;
import com.dradenor.camera.view.RotateAnimImageView;
import com.dradenor.camera.view.RotateAnimTextView;

/**
 * Abstract because the library creates a concrete subclass for the layout, such as
 * ActivitySubmitRequirementsBindingImpl.
 */
public abstract class ActivitySubmitRequirementsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cacmqBlurBitmap;

  @NonNull
  public final LinearLayout cacmqLevelGuide;

  @NonNull
  public final FrameLayout cacmqRoot;

  @NonNull
  public final CameraGuideLineView cameraActivityGuideLineView;

  @NonNull
  public final BlurView cameraBlurView;

  @NonNull
  public final RelativeLayout cameraContentLayout;

  @NonNull
  public final RotateAnimTextView cameraFlAskTips;

  @NonNull
  public final RelativeLayout cameraRoot;

  @NonNull
  public final TextView cameraSingleManyToast;

  @NonNull
  public final TextView cameraToast;

  @NonNull
  public final RotateAnimImageView flash2;

  @NonNull
  public final ImageView focusImage;

  @NonNull
  public final RotateAnimImageView gallery;

  @NonNull
  public final ImageView imgLeftBack;

  @NonNull
  public final ImageView imgUpload;

  @NonNull
  public final AppCompatButton noPermissionBtn;

  @NonNull
  public final ImageView noPermissionIv;

  @NonNull
  public final TextView noPermissionText;

  @NonNull
  public final ConstraintLayout noPermissionWrapper;

  @NonNull
  public final FrameLayout shutterCover;

  @NonNull
  public final TextBooksContainer textBooksContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ZybCameraView zybCameraView;

  /**
   * The subclass calls this after locating each view; the arguments arrive in field order and are
   * stored unchanged.
   */
  public ActivitySubmitRequirementsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cacmqBlurBitmap, LinearLayout cacmqLevelGuide,
      FrameLayout cacmqRoot, CameraGuideLineView cameraActivityGuideLineView,
      BlurView cameraBlurView, RelativeLayout cameraContentLayout,
      RotateAnimTextView cameraFlAskTips, RelativeLayout cameraRoot,
      TextView cameraSingleManyToast, TextView cameraToast, RotateAnimImageView flash2,
      ImageView focusImage, RotateAnimImageView gallery, ImageView imgLeftBack, ImageView imgUpload,
      AppCompatButton noPermissionBtn, ImageView noPermissionIv, TextView noPermissionText,
      ConstraintLayout noPermissionWrapper, FrameLayout shutterCover,
      TextBooksContainer textBooksContainer, TextView textView, ZybCameraView zybCameraView) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cacmqBlurBitmap = cacmqBlurBitmap;
    this.cacmqLevelGuide = cacmqLevelGuide;
    this.cacmqRoot = cacmqRoot;
    this.cameraActivityGuideLineView = cameraActivityGuideLineView;
    this.cameraBlurView = cameraBlurView;
    this.cameraContentLayout = cameraContentLayout;
    this.cameraFlAskTips = cameraFlAskTips;
    this.cameraRoot = cameraRoot;
    this.cameraSingleManyToast = cameraSingleManyToast;
    this.cameraToast = cameraToast;
    this.flash2 = flash2;
    this.focusImage = focusImage;
    this.gallery = gallery;
    this.imgLeftBack = imgLeftBack;
    this.imgUpload = imgUpload;
    this.noPermissionBtn = noPermissionBtn;
    this.noPermissionIv = noPermissionIv;
    this.noPermissionText = noPermissionText;
    this.noPermissionWrapper = noPermissionWrapper;
    this.shutterCover = shutterCover;
    this.textBooksContainer = textBooksContainer;
    this.textView = textView;
    this.zybCameraView = zybCameraView;
  }

  @NonNull
  public static ActivitySubmitRequirementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component set through DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubmitRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, then builds the binding for the root view.
    return ViewDataBinding.<ActivitySubmitRequirementsBinding>inflateInternal(inflater, com.quadalio.aihomework.R.layout.activity_submit_requirements, null, false, component);
  }

  @NonNull
  public static ActivitySubmitRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the two-argument form, but the inflated root can take layout params from root and
    // attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubmitRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the returned binding's root is already inside root.
    return ViewDataBinding.<ActivitySubmitRequirementsBinding>inflateInternal(inflater, com.quadalio.aihomework.R.layout.activity_submit_requirements, root, attachToRoot, component);
  }

  public static ActivitySubmitRequirementsBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubmitRequirementsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited static bind with the layout id; the cast assumes the binding created for
    // that id is a subclass of this type.
    return (ActivitySubmitRequirementsBinding)bind(component, view, com.quadalio.aihomework.R.layout.activity_submit_requirements);
  }
}
