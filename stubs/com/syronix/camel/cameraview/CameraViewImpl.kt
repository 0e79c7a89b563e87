// Stands in for the camera device behind camel's CameraView (Camera1/Camera2 and its preview
// surface), which this machine does not have: it opens when asked, delivers no frames, and takes a
// picture by reading the image file that the `camera.picture` setting names.
package com.syronix.camel.cameraview

import java.io.File

class CameraViewImpl {
    var isCameraOpened = false
        private set

    fun start(): Boolean {
        isCameraOpened = true
        return true
    }

    fun stop() {
        isCameraOpened = false
    }

    /** Forgets the opened device, as after an error, so the next start opens it afresh. */
    fun reset() {
        isCameraOpened = false
    }

    /** The picture's JPEG bytes; none while closed or when the setting names no readable file. */
    fun takePicture(): ByteArray? {
        if (!isCameraOpened) return null
        val file = System.getProperty("camera.picture")?.let(::File) ?: return null
        return if (file.canRead()) file.readBytes() else null
    }
}
