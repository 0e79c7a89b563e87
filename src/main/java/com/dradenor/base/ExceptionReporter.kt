package com.dradenor.base

import app.chat.LogUtil2
import android.util.Log

/** Reports a caught exception; it goes to the log with its stack trace. */
object ExceptionReporter {
    @JvmStatic
    fun report(e: Throwable?) {
        if (e != null) LogUtil2.e("ExceptionReporter", Log.getStackTraceString(e))
    }
}
