/*
 * When an image animation ends, hides the ImageView, asks the owning controller to show the photo
 * for the tag if there is one, and then runs the end callback.
 */
package com.quadalio.aihomework.utils

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

class AnimationEndCallback(
    private val imageView: ImageView,
    private val tag: String?,
    private val onEnd: () -> Unit,
    private val owner: ExpandAnimController
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) = Unit
    override fun onAnimationEnd(animation: Animation) {
        imageView.visibility = View.GONE
        // A null tag skips showPhoto, but onEnd still runs.
        tag?.let(owner::showPhoto)
        onEnd()
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
