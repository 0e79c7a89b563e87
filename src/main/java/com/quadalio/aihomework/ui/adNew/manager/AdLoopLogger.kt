package com.quadalio.aihomework.ui.adNew.manager

import app.chat.LogUtil2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * An ad manager's loop log: each line it is given is logged and kept, time-stamped, in [logBuffer],
 * which the debug ad loop log screen shows.
 */
class AdLoopLogger(private val tag: String) {

    val logBuffer = StringBuffer()
    private val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    fun log(str: String) {
        LogUtil2.log(tag, str)
        logBuffer.append(dateFormat.format(Date())).append(" : ").append(str).append("\n")
    }
}
