package com.quadalio.aihomework.utils

/** Whether bytes reached a file, and the error when they did not. */
class FileWriteResult {
    @JvmField
    var success: Boolean = false

    @JvmField
    var message: String? = null
}
