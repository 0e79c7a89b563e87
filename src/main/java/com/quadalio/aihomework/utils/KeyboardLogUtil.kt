package com.quadalio.aihomework.utils

import app.chat.LogUtil2
import app.log.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The app-wide logger object: its members log through [LogUtil2]. */
object KeyboardLogUtil {

    /** The app's logger, which also runs the log's own work (the log file's flushes) off the main thread. */
    class LogScope : Logger2("app"), CoroutineScope {
        override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
    }

    @JvmField
    val scope: LogScope = LogScope()

    /** The same logger. */
    @JvmField
    val logger: Logger2 = scope

    @JvmStatic fun d(tag: String?, msg: String?) = LogUtil2.d(tag, msg)
    @JvmStatic fun debug(tag: String?, msg: String?) = LogUtil2.debug(tag, msg)
    @JvmStatic fun i(tag: String?, msg: String?) = LogUtil2.i(tag, msg)
    @JvmStatic fun info(tag: String?, msg: String?) = LogUtil2.info(tag, msg)
    @JvmStatic fun log(tag: String?, msg: String?) = LogUtil2.log(tag, msg)
    @JvmStatic fun logInfo(tag: String?, msg: String?) = LogUtil2.logInfo(tag, msg)
    @JvmStatic fun w(tag: String?, msg: String?) = LogUtil2.w(tag, msg)
    @JvmStatic fun e(tag: String?, msg: String?) = LogUtil2.e(tag, msg)
    @JvmStatic fun error(tag: String?, msg: String?) = LogUtil2.error(tag, msg)

    /** Logs [prefix] followed by [value] under [tag]. */
    @JvmStatic fun log(prefix: String?, value: Any?, tag: String?) = LogUtil2.log(prefix, value, tag)
    @JvmStatic fun logWithString(prefix: String?, value: Any?, tag: String?) = LogUtil2.log(prefix, value, tag)
}
