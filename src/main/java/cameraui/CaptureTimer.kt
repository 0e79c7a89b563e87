package cameraui

import app.chat.LogUtil2

/** Times a capture's steps from the shutter tap on, into the log. */
class CaptureTimer private constructor() {
    private var startTime = 0L

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun step(name: String) {
        LogUtil2.info("CaptureTimer", "$name: ${System.currentTimeMillis() - startTime} ms")
    }

    companion object {
        private val instance = CaptureTimer()

        @JvmStatic
        fun getInstance() = instance
    }
}
