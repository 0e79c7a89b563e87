package app.log

import android.util.Log
import app.chat.LogUtil2

/**
 * A logger bound to one tag, for callers that keep a logger object; the static members serve the
 * callers that log through the class itself. Everything ends in [LogUtil2].
 */
open class Logger2(@JvmField val tag: String) {

    /** Logs [msg] at an android.util.Log priority (2 verbose .. 6 error). */
    open fun log(priority: Int, msg: String?) = LogUtil2.println(priority, tag, msg)

    fun v(msg: String?, vararg args: Any?) = log(Log.VERBOSE, format(msg, args))
    fun d(msg: String?, vararg args: Any?) = log(Log.DEBUG, format(msg, args))
    fun i(msg: String?, vararg args: Any?) = log(Log.INFO, format(msg, args))
    fun w(msg: String?, vararg args: Any?) = log(Log.WARN, format(msg, args))
    fun e(msg: String?, vararg args: Any?) = log(Log.ERROR, format(msg, args))
    fun debug(msg: String?, vararg args: Any?) = log(Log.DEBUG, format(msg, args))
    fun info(msg: String?, vararg args: Any?) = log(Log.INFO, format(msg, args))
    fun warn(msg: String?, vararg args: Any?) = log(Log.WARN, format(msg, args))
    fun error(msg: String?, vararg args: Any?) = log(Log.ERROR, format(msg, args))

    /** Logs [msg] at error priority followed by the stack trace of [t]. */
    fun e(t: Throwable?, msg: String?, vararg args: Any?) =
        log(Log.ERROR, format(msg, args) + "\n" + Log.getStackTraceString(t))

    private fun format(msg: String?, args: Array<out Any?>): String? =
        if (msg == null || args.isEmpty()) msg else String.format(msg, *args)

    /** Builds the message only when logging is on. */
    inline fun i(tag: String?, msg: () -> String?) {
        if (enabled) LogUtil2.i(tag, msg())
    }

    inline fun d(tag: String?, msg: () -> String?) {
        if (enabled) LogUtil2.d(tag, msg())
    }

    inline fun e(tag: String?, msg: () -> String?) {
        if (enabled) LogUtil2.e(tag, msg())
    }

    companion object {
        @JvmField
        var enabled: Boolean = true

        /** Ends each message built with [createBuilder]. */
        @JvmField
        val separator: String = ""

        @JvmField
        val factory: () -> Logger2 = { Logger2("app") }

        @JvmStatic
        fun forTag(tag: String): Logger2 = Logger2(tag)

        @JvmStatic
        fun getLogger(tag: String): Logger2 = Logger2(tag)

        @JvmStatic
        fun createBuilder(prefix: String?): StringBuilder = StringBuilder(prefix ?: "")

        /** Logs [fmt] filled with [args] (String.format) under [tag]. */
        @JvmStatic fun d(tag: String?, fmt: String?, vararg args: Any?) = LogUtil2.d(tag, formatted(fmt, args))
        @JvmStatic fun i(tag: String?, fmt: String?, vararg args: Any?) = LogUtil2.i(tag, formatted(fmt, args))
        @JvmStatic fun w(tag: String?, fmt: String?, vararg args: Any?) = LogUtil2.w(tag, formatted(fmt, args))
        @JvmStatic fun e(tag: String?, fmt: String?, vararg args: Any?) = LogUtil2.e(tag, formatted(fmt, args))

        private fun formatted(fmt: String?, args: Array<out Any?>): String? =
            if (fmt == null || args.isEmpty()) fmt else String.format(fmt, *args)

        @JvmStatic fun print(tag: String?, msg: String?) = LogUtil2.d(tag, msg)
        @JvmStatic fun log(tag: String?, msg: String?) = LogUtil2.log(tag, msg)
        @JvmStatic fun info(tag: String?, msg: String?) = LogUtil2.info(tag, msg)
        @JvmStatic fun debug(tag: String?, msg: String?) = LogUtil2.debug(tag, msg)
        @JvmStatic fun warn(tag: String?, msg: String?) = LogUtil2.warn(tag, msg)
        @JvmStatic fun error(tag: String?, msg: String?) = LogUtil2.error(tag, msg)
    }
}
