package com.syronix.camel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.syronix.camel.cameraview.CameraView

/**
 * The camera preview of the camera screens: holds the [cameraView] and follows the screen's pause
 * and resume.
 */
class ZybCameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @JvmField
    val cameraView = CameraView(context)

    /** Set between pause and resume, while the device is closed for the screen. */
    @JvmField
    var paused = false

    init {
        addView(cameraView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun pause() {
        paused = true
        cameraView.stop()
    }

    fun resume() {
        paused = false
        cameraView.start()
    }
}
