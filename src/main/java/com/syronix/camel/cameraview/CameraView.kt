package com.syronix.camel.cameraview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The preview surface of the camera: start opens the device and shows its preview, stop closes
 * it. The device itself is [impl].
 */
class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @JvmField
    val impl = CameraViewImpl()

    init {
        setBackgroundColor(Color.BLACK)
    }

    fun start() {
        if (!impl.isCameraOpened) {
            impl.start()
        }
    }

    fun stop() {
        impl.stop()
    }
}
