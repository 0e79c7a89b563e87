/*
 * Data binding for the activity_capture_setting layout, holding one public final reference for
 * each view with an ID. These include the scroll view, title bar, switch rows, click option rows,
 * animation views, guide texts and images. The static inflate and bind methods delegate to
 * ViewDataBinding, using DataBindingUtil's default component unless one is given.
 * ActivityCaptureSettingBindingImpl supplies the view references to the constructor after mapping
 * them from the inflated tree.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.views.SecureLottieAnimationView;
import com.quadalio.aihomework.views.StateImageView;

public abstract class ActivityCaptureSettingBinding extends ViewDataBinding {
    @NonNull
    public final SecureLottieAnimationView capturePageLottie;
    @NonNull
    public final SecureLottieAnimationView capturePageLottieFake;
    @NonNull
    public final ScrollView captureSettingScrollView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout flCaptureTitle;
    @NonNull
    public final ImageView ivGuide;
    @NonNull
    public final ImageView ivOpenPermission;
    @NonNull
    public final ImageView ivStealthFloatRadio;
    @NonNull
    public final ConstraintLayout llAniGuide;
    @NonNull
    public final LinearLayout llCaptureDoubleClick;
    @NonNull
    public final LinearLayout llCaptureLongClick;
    @NonNull
    public final LinearLayout llCaptureSingleClick;
    @NonNull
    public final RelativeLayout rlCaptureSwitch;
    @NonNull
    public final RelativeLayout rlStealthFloat;
    /**
     * The layout's root ConstraintLayout, which the subclass takes from slot 0 of its mapped
     * views.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View statusBar;
    @NonNull
    public final StateImageView titleLeftBtn;
    @NonNull
    public final TextView tvCaptureGuideTitle;
    @NonNull
    public final TextView tvCaptureOppoGuide;
    @NonNull
    public final TextView tvOpenFloatDesc;
    @NonNull
    public final TextView tvOpenFloatTitle;
    @NonNull
    public final TextView tvOpenSettingGuide;
    @NonNull
    public final TextView tvStealthFloatDesc;
    @NonNull
    public final TextView tvStealthFloatTitle;

    /**
     * Each view is stored exactly as passed, in parameter order. localFieldCount tells
     * ViewDataBinding how many observable fields to track, and ActivityCaptureSettingBindingImpl
     * passes 0.
     */
    public ActivityCaptureSettingBinding(Object bindingComponent, View root, int localFieldCount, SecureLottieAnimationView capturePageLottie,
                                         SecureLottieAnimationView capturePageLottieFake, ScrollView captureSettingScrollView, ConstraintLayout contentLayout,
                                         FrameLayout flCaptureTitle, ImageView ivGuide, ImageView ivOpenPermission, ImageView ivStealthFloatRadio, ConstraintLayout llAniGuide,
                                         LinearLayout llCaptureDoubleClick, LinearLayout llCaptureLongClick, LinearLayout llCaptureSingleClick, RelativeLayout rlCaptureSwitch, RelativeLayout rlStealthFloat,
                                         ConstraintLayout rootView, View statusBar, StateImageView titleLeftBtn, TextView tvCaptureGuideTitle, TextView tvCaptureOppoGuide, TextView tvOpenFloatDesc, TextView tvOpenFloatTitle,
                                         TextView tvOpenSettingGuide, TextView tvStealthFloatDesc, TextView tvStealthFloatTitle) {
        super(bindingComponent, root, localFieldCount);
        this.capturePageLottie = capturePageLottie;
        this.capturePageLottieFake = capturePageLottieFake;
        this.captureSettingScrollView = captureSettingScrollView;
        this.contentLayout = contentLayout;
        this.flCaptureTitle = flCaptureTitle;
        this.ivGuide = ivGuide;
        this.ivOpenPermission = ivOpenPermission;
        this.ivStealthFloatRadio = ivStealthFloatRadio;
        this.llAniGuide = llAniGuide;
        this.llCaptureDoubleClick = llCaptureDoubleClick;
        this.llCaptureLongClick = llCaptureLongClick;
        this.llCaptureSingleClick = llCaptureSingleClick;
        this.rlCaptureSwitch = rlCaptureSwitch;
        this.rlStealthFloat = rlStealthFloat;
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.titleLeftBtn = titleLeftBtn;
        this.tvCaptureGuideTitle = tvCaptureGuideTitle;
        this.tvCaptureOppoGuide = tvCaptureOppoGuide;
        this.tvOpenFloatDesc = tvOpenFloatDesc;
        this.tvOpenFloatTitle = tvOpenFloatTitle;
        this.tvOpenSettingGuide = tvOpenSettingGuide;
        this.tvStealthFloatDesc = tvStealthFloatDesc;
        this.tvStealthFloatTitle = tvStealthFloatTitle;
    }

    /**
     * The result is not attached to any parent and uses the default binding component.
     */
    @NonNull
    public static ActivityCaptureSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the two-argument form, but the parent and attach flag are passed through to the
     * inflater.
     */
    @NonNull
    public static ActivityCaptureSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from this layout; the binding is resolved through the layout
     * resource id with the default component.
     */
    public static ActivityCaptureSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form taking an explicit binding component; the non-deprecated overloads reach it
     * with DataBindingUtil's default one.
     */
    @Deprecated
    @NonNull
    public static ActivityCaptureSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and creates the binding generated for it, which is
        // then cast to this type.
        return (ActivityCaptureSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, com.quadalio.aihomework.R.layout.activity_capture_setting, null, false, bindingComponent);
    }

    /**
     * Deprecated bind taking an explicit component; the layout id tells ViewDataBinding which
     * binding class to build for the view.
     */
    @Deprecated
    public static ActivityCaptureSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityCaptureSettingBinding) ViewDataBinding.bind(bindingComponent, view, com.quadalio.aihomework.R.layout.activity_capture_setting);
    }

    @Deprecated
    @NonNull
    public static ActivityCaptureSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // Same path as the unparented form, but the parent and attach flag reach the inflater.
        return (ActivityCaptureSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, com.quadalio.aihomework.R.layout.activity_capture_setting, viewGroup, attachToParent, bindingComponent);
    }
}
