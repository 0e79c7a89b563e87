/*
 * Plays its AnimationDrawable background while visible and hides itself after durationTime
 * milliseconds, which stops the animation again.
 */
package com.dradenor.camera.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet

import com.dradenor.camera.R

class AnimationGuideView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) :
    RotateAnimImageView(context, attrs) {

    /**
     * The product of the two integer resources, e.g. 100 and 10 give 1000.
     */
    var durationTime = (resources.getInteger(R.integer.camera_guide_animation_duration)
            * resources.getInteger(R.integer.crop_guide_animation_max_frame_count)).toLong()

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        try {
            // A background that is missing or not an AnimationDrawable makes this cast throw,
            // caught below, so only the visibility change takes effect.
            val animationDrawable = background as AnimationDrawable
            if (visibility == VISIBLE) {

                animationDrawable.start()
                postDelayed(object : Runnable {
                    override fun run() {
                        setVisibility(GONE)
                    }
                }, durationTime)

            } else {
                animationDrawable.stop()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
