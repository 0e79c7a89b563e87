/*
 * Static logging front that passes every call on to one replaceable LogDelegate held in a shared
 * static field. Each static method checks that field for null and silently drops the message when
 * it is null. The built-in delegate writes only error and errorWithThrowable output to logcat. The
 * other levels format their arguments when there are any and then discard the text.
 * defaultDelegate keeps that built-in instance reachable after setDelegate has swapped in another
 * one.
 */
package com.tencent.bugly.proguard;

import android.util.Log;
import util.PathBuilder;

public class Logger2 {

    /**
     * Callers supply tag, a format string and its arguments; implementations decide whether and
     * how to format and where to write.
     */
    public interface LogDelegate {
        void error(String tag, String msg, Object... args);

        void warn(String tag, String msg, Object... args);

        void info(String tag, String msg, Object... args);

        void debug(String tag, String msg, Object... args);

        void verbose(String tag, String msg, Object... args);

        void errorWithThrowable(String tag, Throwable throwable, String msg, Object... args);
    }

    public static LogDelegate getDelegate() {
        return delegate;
    }

    /**
     * Takes effect for every later static call; passing null turns off logging at all levels.
     */
    public static void setDelegate(LogDelegate delegate) {
        Logger2.delegate = delegate;
    }

    public static void error(String tag, String msg, Object... args) {
        if (null != delegate) {
            delegate.error(tag, msg, args);
        }
    }

    public static void warn(String tag, String msg, Object... args) {
        if (null != delegate) {
            delegate.warn(tag, msg, args);
        }
    }

    public static void info(String tag, String msg, Object... args) {
        if (null != delegate) {
            delegate.info(tag, msg, args);
        }
    }

    public static void debug(String tag, String msg, Object... args) {
        if (null != delegate) {
            delegate.debug(tag, msg, args);
        }
    }

    public static void verbose(String tag, String msg, Object... args) {
        if (null != delegate) {
            delegate.verbose(tag, msg, args);
        }
    }

    public static void errorWithThrowable(String tag, Throwable throwable, String msg, Object... args) {
        if (null != delegate) {
            delegate.errorWithThrowable(tag, throwable, msg, args);
        }
    }

    // Only error-level messages are written to logcat by the default delegate.
    public static LogDelegate delegate = new LogDelegate() {
        @Override
        public void error(String tag, String msg, Object... args) {
            String content = msg;
            // Formatting runs only when arguments are given, so a message containing '%' with no
            // arguments is logged exactly as written.
            if (null != args && args.length != 0) {
                content = String.format(msg, args);
            }

            Log.e(tag, content);
        }

        @Override
        public void warn(String tag, String msg, Object... args) {
            if (null != args && args.length != 0) {
                // The formatted string is never used, so nothing is written at warn level; the
                // same holds for info, debug and verbose below.
                String.format(msg, args);
            }
        }

        @Override
        public void info(String tag, String msg, Object... args) {
            if (null != args && args.length != 0) {
                String.format(msg, args);
            }
        }

        @Override
        public void debug(String tag, String msg, Object... args) {
            if (null != args && args.length != 0) {
                String.format(msg, args);
            }
        }

        @Override
        public void verbose(String tag, String msg, Object... args) {
            if (null != args && args.length != 0) {
                String.format(msg, args);
            }
        }

        @Override
        public void errorWithThrowable(String tag, Throwable throwable, String msg, Object... args) {
            String content = msg;
            if (null != args && args.length != 0) {
                content = String.format(msg, args);
            }
            // A null message is replaced by "" before being passed with a two-space string to
            // PathBuilder.indent; the throwable's stack trace text is appended to that result.
            Log.e(tag, PathBuilder.indent(null == content ? "" : content, "  ").append(Log.getStackTraceString(throwable)).toString());
        }
    };

    /**
     * Java initializes static fields in textual order, so this captures the anonymous delegate
     * created just above.
     */
    public static LogDelegate defaultDelegate = delegate;
}
