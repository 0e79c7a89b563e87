package com.quadalio.aihomework.utils

/**
 * The UI state flag a screen sets once it shows its page; the similar-questions page clears it.
 */
object UiStateUtils {

    @JvmStatic
    @Volatile
    var state: Boolean = false
        private set

    @JvmStatic
    fun setState(value: Boolean) {
        state = value
    }
}
