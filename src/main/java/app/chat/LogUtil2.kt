package app.chat

import android.util.Log

/**
 * The app's logger: every call writes one line to logcat under the given tag. The names are the
 * levels the callers use; "f" (file) and the report/record names log at info level.
 */
object LogUtil2 {

    @JvmStatic
    fun println(priority: Int, tag: String?, msg: String?) {
        Log.println(priority, tag ?: "LogUtil", msg ?: "null")
    }

    @JvmStatic fun v(tag: String?, msg: String?) = println(Log.VERBOSE, tag, msg)
    @JvmStatic fun verbose(tag: String?, msg: String?) = println(Log.VERBOSE, tag, msg)

    @JvmStatic fun d(tag: String?, msg: String?) = println(Log.DEBUG, tag, msg)
    @JvmStatic fun debug(tag: String?, msg: String?) = println(Log.DEBUG, tag, msg)
    @JvmStatic fun logD(tag: String?, msg: String?) = println(Log.DEBUG, tag, msg)
    @JvmStatic fun logDebug(tag: String?, msg: String?) = println(Log.DEBUG, tag, msg)
    @JvmStatic fun kd(tag: String?, msg: String?) = println(Log.DEBUG, tag, msg)
    @JvmStatic fun print(tag: String?, msg: String?) = println(Log.DEBUG, tag, msg)

    @JvmStatic fun i(tag: String?, msg: String?) = println(Log.INFO, tag, msg)
    @JvmStatic fun iv(tag: String?, msg: String?) = println(Log.INFO, tag, msg)
    @JvmStatic fun info(tag: String?, msg: String?) = println(Log.INFO, tag, msg)
    @JvmStatic fun log(tag: String?, msg: String?) = println(Log.INFO, tag, msg)
    @JvmStatic fun logInfo(tag: String?, msg: String?) = println(Log.INFO, tag, msg)
    @JvmStatic fun logMessage(tag: String?, msg: String?) = println(Log.INFO, tag, msg)
    @JvmStatic fun logDetail(tag: String?, msg: String?) = println(Log.INFO, tag, msg)
    @JvmStatic fun f(tag: String?, msg: String?) = println(Log.INFO, tag, msg)
    @JvmStatic fun record(tag: String?, msg: String?) = println(Log.INFO, tag, msg)
    @JvmStatic fun report(tag: String?, msg: String?) = println(Log.INFO, tag, msg)

    @JvmStatic fun w(tag: String?, msg: String?) = println(Log.WARN, tag, msg)
    @JvmStatic fun warn(tag: String?, msg: String?) = println(Log.WARN, tag, msg)

    @JvmStatic fun e(tag: String?, msg: String?) = println(Log.ERROR, tag, msg)
    @JvmStatic fun error(tag: String?, msg: String?) = println(Log.ERROR, tag, msg)
    @JvmStatic fun logError(tag: String?, msg: String?) = println(Log.ERROR, tag, msg)

    /** Logs [prefix] followed by [value] under [tag]. */
    @JvmStatic
    fun log(prefix: String?, value: Any?, tag: String?) = println(Log.INFO, tag, prefix + value)

    @JvmStatic fun logWithTag(prefix: String?, value: Any?, tag: String?) = log(prefix, value, tag)
    @JvmStatic fun logMessage(prefix: String?, value: Any?, tag: String?) = log(prefix, value, tag)
    @JvmStatic fun logJoined(prefix: String?, value: Any?, tag: String?) = log(prefix, value, tag)
    @JvmStatic fun logFlag(prefix: String?, value: Any?, tag: String?) = log(prefix, value, tag)
    @JvmStatic fun logWithString(prefix: String?, value: Any?, tag: String?) = log(prefix, value, tag)

    /** The multiplePageType parameter of statistics events: the page mode as text. */
    @JvmStatic
    fun multiplePageTypeName(pageMode: Int): String = pageMode.toString()
}
