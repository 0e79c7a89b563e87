// Stands in for Tencent Mars xlog's Log facade (not served by Maven Central): writes to android.util.Log.
package com.tencent.mars.xlog;

public class Log {
    private static Object logImp;
    private static boolean consoleLogOpen = true;

    public static void setLogImp(Object imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
    }

    public static void appenderFlushSync(boolean sync) {
    }

    public static void appenderClose() {
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    /** [format] filled in with [args] (as String.format does; with none it is written as it is). */
    public static void e(String tag, String format, Object... args) {
        e(tag, args.length == 0 ? format : String.format(format, args));
    }
}
