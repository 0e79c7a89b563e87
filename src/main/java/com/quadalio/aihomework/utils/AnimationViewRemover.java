/*
 * Swaps a looping placeholder animation for one that loads asynchronously. It is registered as a
 * composition-loaded listener on the loading view, and when that fires it stops the placeholder,
 * detaches it from its parent and starts the loaded view.
 */
package com.quadalio.aihomework.utils;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

import com.quadalio.aihomework.views.SecureLottieAnimationView;

public final class AnimationViewRemover implements LottieOnCompositionLoadedListener {
    public final int type;
    public final SecureLottieAnimationView lottieView;
    public final com.airbnb.lottie.LottieAnimationView videoView;

    /**
     * The first argument is the view that gets stopped and removed; the second is the view that
     * plays once its composition arrives.
     */
    public AnimationViewRemover(SecureLottieAnimationView lottieAnimationView, com.airbnb.lottie.LottieAnimationView lottie,
                                int type) {
        this.type = type;
        this.lottieView = lottieAnimationView;
        this.videoView = lottie;
    }

    // Once the animation has loaded, the placeholder view is stopped and removed and the loaded one starts.
    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        SecureLottieAnimationView lottieAnimationView = this.lottieView;
        com.airbnb.lottie.LottieAnimationView animationView = this.videoView;
        lottieAnimationView.cancelAnimation();
        ViewParent parent = lottieAnimationView.getParent();
        // If there is no parent, or the parent is not a ViewGroup, the placeholder stays in the
        // hierarchy, but the loaded view still starts playing.
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(lottieAnimationView);
        }
        animationView.playAnimation();
    }
}
