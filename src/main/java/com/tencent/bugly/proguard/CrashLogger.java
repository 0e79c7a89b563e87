/*
 * Sends formatted log messages to the shared Logger under one tag. A line is written only when the
 * logger's current level value is at least the requested level's value. Each level helper funnels
 * into log, which formats the text and picks the Logger method for that level. The WithClass
 * variants first prefix the class's simple name in brackets, and throwables become stack-trace
 * strings before reaching log. Each helper returns whether a line was written, so callers can fall
 * back to other output when it returns false.
 */
package com.tencent.bugly.proguard;

import com.tencent.rmonitor.common.logger.LogState;
import com.tencent.rmonitor.common.logger.Logger;

import java.util.Locale;

/**
 * CrashReport 日志输出
 */
public class CrashLogger {
    /*
     * log tag
     */
    public static String logTag = "CrashReport";

    public static boolean log(LogState logState, String msg, Object... args) {
        // The threshold check runs before formatting, so suppressed calls never pay for
        // String.format.
        if (Logger.INSTANCE.getLogLevel().getValue() >= logState.getValue()) {
            String logStr = format(msg, args);
            switch(logState) {
                case INFO:
                    Logger.INSTANCE.i(logTag, logStr);
                    return true;
                case WARN:
                    Logger.INSTANCE.w(logTag, logStr);
                    return true;
                case ERROR:
                    Logger.INSTANCE.e(logTag, logStr);
                    return true;
                case DEBUG:
                    Logger.INSTANCE.d(logTag, logStr);
                    return true;
                // Any state without a case here returns false, just like a suppressed call.
                default:
                    break;
            }
        }
        return false;
    }

    // 调试用
    public static boolean debug(String str, Object... args) {
        return log(LogState.DEBUG, str, args);
    }

    // 调试用
    public static boolean debugWithClass(Class<?> cls, String str, Object... args) {
        // The bracketed prefix becomes part of the format string handed to log, so args still fill
        // placeholders in str; e.g. class Foo with "x=%d" and 5 logs "[Foo] x=5".
        str = String.format(Locale.US, "[%s] %s", cls.getSimpleName(), str);
        return log(LogState.DEBUG, str, args);
    }

    // 一般使用
    public static boolean info(String str, Object... args) {
        return log(LogState.INFO, str, args);
    }

    // 固定信息
    public static boolean infoMessage(String str, Object... args) {
        return log(LogState.INFO, str, args);
    }

    // 固定Warning信息
    public static boolean warn(String str, Object... args) {
        return log(LogState.WARN, str, args);
    }

    // 固定Error信息
    public static boolean error(String str, Object... args) {
        return log(LogState.ERROR, str, args);
    }

    /**
     * 打印异常信息
     *
     * @param throwable throwable
     * @return boolean
     */
    public static boolean errorThrowable(Throwable throwable) {
        return logThrowable(LogState.ERROR, throwable);
    }

    /**
     * 输出警告日志，增加 cls 打印
     *
     * @param cls 类名
     * @param str message
     * @param args args
     * @return boolean
     */
    public static boolean warnWithClass(Class<?> cls, String str, Object... args) {
        str = String.format(Locale.US, "[%s] %s", cls.getSimpleName(), str);
        return log(LogState.WARN, str, args);
    }

    public static boolean logWarning(Throwable throwable) {
        return logThrowable(LogState.WARN, throwable);
    }

    public static boolean logThrowable(LogState logState, Throwable throwable) {
        // Repeats log's level check so the stack trace is not rendered when it would be dropped
        // anyway.
        if (Logger.INSTANCE.getLogLevel().getValue() < logState.getValue()) {
            return false;
        }
        // Passed with no args, so format returns the stack text verbatim and any '%' inside it is
        // never parsed as a format specifier.
        return log(logState, StackTraceFormatter.getStackTraceString(throwable));
    }

    /**
     * 输出错误日志，增加 cls 打印
     *
     * @param cls 类名
     * @param str message
     * @param args args
     * @return boolean
     */
    public static boolean errorWithClass(Class<?> cls, String str, Object... args) {
        str = String.format(Locale.US, "[%s] %s", cls.getSimpleName(), str);
        return log(LogState.ERROR, str, args);
    }

    /**
     * 输出信息日志，增加 cls 打印
     *
     * @param cls 类名
     * @param str message
     * @param args args
     * @return boolean
     */
    public static boolean infoWithClass(Class<?> cls, String str, Object... args) {
        str = String.format(Locale.US, "[%s] %s", cls.getSimpleName(), str);
        return log(LogState.INFO, str, args);
    }

    /**
     * A null message becomes the literal "null", and a null or empty args array returns msg
     * untouched. Otherwise Locale.US formatting applies, and a specifier/argument mismatch throws
     * out through log to the caller.
     */
    public static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        return (args == null || args.length == 0) ? msg : String.format(Locale.US, msg, args);
    }

}
