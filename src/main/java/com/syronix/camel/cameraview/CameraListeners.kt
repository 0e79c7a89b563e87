package com.syronix.camel.cameraview

import com.syronix.camel.PreviewFrame

/** What the camera view reports to its screen: the device opening, closing, failing and the light. */
interface CameraListener {
    fun onCameraOpen(cameraApi: Int, extra: String, cameraInit: Boolean)

    fun onCameraClose()

    fun onCameraError(cameraApi: Int, errorCode: Int, errMsg: String?)

    fun onCameraLightChange(state: Int)

    fun onExtraMessage(p2: String)
}

/** The preview starting and stopping, and its frames. */
interface PreviewListener {
    fun onPreviewStarted(facing: Int, message: String?, cameraInit: Boolean)

    fun onPreviewStart()

    fun onPreviewStop()

    fun onPreviewFrame(frame: PreviewFrame?)

    fun onPreviewFrameFailed(msg: String?)

    fun onPreviewFrameTimeout()
}

/** A picture asked for with takePicture: its bytes, written to the photo path, or why it failed. */
interface TakePictureListener {
    fun onPictureTaken(data: ByteArray?)

    fun onPictureTakenFailed(errorCode: Int, errorMsg: String?)
}

interface CameraFocusListener {
    fun onFocusStart(x: Float, y: Float, isAutoFocus: Boolean)

    fun onFocusEnd(x: Float, y: Float, success: Boolean)
}

interface DeviceMoveCallback {
    fun onDeviceMove(xAngle: Float, yAngle: Float, zAngle: Float)
}

/** A swipe over the preview: 1 and 2 to the next or previous mode, 3 a tap, 4 the end of the swipe. */
interface TouchMoveListener {
    fun onTouchMove(direction: Int)
}

interface StatisticsCallback {
    fun onStatistics(event: String?, vararg params: String)
}
