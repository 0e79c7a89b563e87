/*
 * When the tab's Lottie animation ends, swaps in the tab's still icon, using the night icon while
 * DarkModeUtils reports night style, so the tab rests on a static image after animating.
 */
package com.quadalio.aihomework.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.Log
import com.airbnb.lottie.LottieAnimationView
import com.quadalio.aihomework.utils.DarkModeUtils

class BottomTabAnimatorListener(
    val lottieView: LottieAnimationView,
    val tabItem:TabItem
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        Log.e("BottomTabContainerView", "onAnimationEnd: =======setImageResource")
        val iconRes = if (DarkModeUtils.isUseNightStyle()) {
            tabItem.nightIconRes
        } else {
            tabItem.iconRes
        }
        lottieView.setImageResource(iconRes)

    }
}
