package com.syronix.camel

/** The camera's state and the sizes it reported, kept for the statistics of the camera screens. */
class CameraStateRecorder private constructor() {
    private val values = HashMap<String, String>()

    fun put(key: String, value: String) {
        values[key] = value
    }

    fun get(key: String): String = values[key] ?: ""

    fun getCameraState(): String = get("state")

    companion object {
        private val instance = CameraStateRecorder()

        @JvmStatic
        fun getInstance() = instance
    }
}
