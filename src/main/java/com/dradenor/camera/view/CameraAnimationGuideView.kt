/*
 * Frame wrapper around an inflated AnimationGuideView that, while shown, hides a bound view and
 * hides itself after durationTime, which restores the bound view.
 */
package com.dradenor.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.dradenor.camera.R

class CameraAnimationGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context,attrs){
    /**
     * Twice the child's default, e.g. 100 and 10 give 2000 ms.
     */
    private val durationTime =  (resources.getInteger(R.integer.camera_guide_animation_duration) * resources.getInteger(R.integer.crop_guide_animation_max_frame_count)*2).toLong()
    var guideView: AnimationGuideView? = null
    var isRunning = false
    var bindGoneView: View? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.sdk_camera_change_guide_layout,this,true)
        guideView = findViewById(R.id.camera_guide_view)
        // The child gets the same delay, so its own timer and this one fire together.
        guideView?.durationTime = durationTime
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Passing visibility on starts or stops the child's animation through its setVisibility
        // override.
        guideView?.visibility = visibility
        if(visibility == View.VISIBLE){
            isRunning = true
            bindGoneView?.visibility = View.GONE
            postDelayed(object : Runnable {
                override fun run() {
                    setVisibility(View.GONE)
                }
            }, durationTime)
        }else{
            isRunning = false
            bindGoneView?.visibility = View.VISIBLE
        }
    }

    /**
     * Set before showing; with no bound view, showing and hiding toggle nothing else.
     */
    fun bindGoneView(bindGoneView: View?){
        this.bindGoneView = bindGoneView
    }

}
