// Stands in for the camera device behind camel's CameraView (Camera1/Camera2 and its preview
// surface), which this machine does not have: it opens when asked and delivers no frames.
package com.syronix.camel.cameraview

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
}
