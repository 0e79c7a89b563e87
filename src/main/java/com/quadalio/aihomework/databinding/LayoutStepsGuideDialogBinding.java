/*
 * Binds the layout_steps_guide_dialog layout to typed view references. Its root is a
 * RelativeLayout holding nine required children, including two SecureLottieAnimationView instances
 * and a RoundRectRelativeLayout from the app's views package. inflate produces the tree and can
 * attach it to a parent. It then calls bind, which resolves each child in a fixed order and either
 * builds the binding or throws naming the first missing ID. Fields are final and assigned only by
 * the private constructor.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.RoundRectRelativeLayout;
import com.quadalio.aihomework.views.SecureLottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every exposed view is present and belongs to the same tree.
 */
public final class LayoutStepsGuideDialogBinding implements ViewBinding {
    /**
     * Root of the tree, kept with its RelativeLayout type for getRoot_2.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fl;

    @NonNull
    public final ImageView ivClose;

    /**
     * Both animation views are required; bind fails if either ID is absent from the layout.
     */
    @NonNull
    public final SecureLottieAnimationView lottie;

    @NonNull
    public final SecureLottieAnimationView lottieFake;

    @NonNull
    public final RoundRectRelativeLayout rlRoundCorner;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvBtn;

    /**
     * Typed only as View because bind looks it up without a cast.
     */
    @NonNull
    public final View vDivide;

    private LayoutStepsGuideDialogBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fl,
            @NonNull ImageView ivClose, @NonNull SecureLottieAnimationView lottie,
            @NonNull SecureLottieAnimationView lottieFake,
            @NonNull RoundRectRelativeLayout rlRoundCorner, @NonNull TextView tv1,
            @NonNull TextView tv2, @NonNull TextView tvBtn, @NonNull View vDivide) {
        this.rootView = rootView;
        this.fl = fl;
        this.ivClose = ivClose;
        this.lottie = lottie;
        this.lottieFake = lottieFake;
        this.rlRoundCorner = rlRoundCorner;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvBtn = tvBtn;
        this.vDivide = vDivide;
    }

    @NonNull
    public View getRoot() {
        // getRoot and getRoot_2 return the same RelativeLayout object.
        return getRoot_2();
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static LayoutStepsGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone, with no parent, so the root is neither attached nor given parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutStepsGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params while attachToRoot stays false, so the
        // returned root is the dialog's RelativeLayout rather than parent. Callers passing
        // attachToParent true must supply a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.layout_steps_guide_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStepsGuideDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so the error path knows which view was missing. For
        // example, if fl, iv_close, both lottie views and rl_round_corner are found but tv_1 is
        // not, the break happens with id equal to R.id.tv_1 and the last three lookups are
        // skipped.
        missingId: {
            id = R.id.fl;
            FrameLayout fl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fl == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.lottie;
            // The cast throws ClassCastException if the view with this ID is not a
            // SecureLottieAnimationView.
            SecureLottieAnimationView lottie = (SecureLottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }

            id = R.id.lottie_fake;
            SecureLottieAnimationView lottieFake = (SecureLottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieFake == null) {
                break missingId;
            }

            id = R.id.rl_round_corner;
            RoundRectRelativeLayout rlRoundCorner = (RoundRectRelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRoundCorner == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            TextView tvBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.v_divide;
            // The only lookup without a cast, so any View subclass with this ID is accepted.
            View vDivide = ViewBindings.findChildViewById(rootView, id);
            if (vDivide == null) {
                break missingId;
            }

            // The RelativeLayout cast fails with ClassCastException if bind is given a root of
            // another type.
            return new LayoutStepsGuideDialogBinding((RelativeLayout) rootView, fl, ivClose, lottie, lottieFake, rlRoundCorner, tv1, tv2, tvBtn, vDivide);
        }
        // The message shows the package:type/entry name of the first missing view rather than its
        // integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
