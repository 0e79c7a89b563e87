package com.dradenor.camera.statics

/** The camera screen's timings: from the ask tap to the first preview frame. */
class CameraStatistic private constructor() {
    private var askCameraClickTime = 0L
    private var firstPreview = true

    fun reset() {
        askCameraClickTime = 0L
        firstPreview = true
    }

    fun setAskCameraClickTime(time: Long) {
        askCameraClickTime = time
        firstPreview = true
    }

    /** True for the first frame since the camera was asked for, once. */
    fun isFirstPreview(): Boolean {
        val first = firstPreview
        firstPreview = false
        return first
    }

    fun calcPreviewCost(now: Long): Long = if (askCameraClickTime > 0) now - askCameraClickTime else 0L

    companion object {
        private val instance = CameraStatistic()

        @JvmField
        var CROP_FROM = ""

        @JvmField
        var sPreviewReadyTime = 0L

        @JvmStatic
        fun getInstance() = instance
    }
}
