// Stands in for Tencent Bugly crash reporting (com.tencent.bugly.library): init puts a handler in
// front of the thread's default one that hands each crash to the app's crash listener and then to
// the handler that was there before; nothing is uploaded.
package com.tencent.bugly.library;

import android.content.Context;

public final class Bugly {

    private static volatile boolean initialized;

    private Bugly() {
    }

    public static boolean init(Context context, BuglyBuilder builder) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (builder.crashHandleListener != null) {
                builder.crashHandleListener.onCrashHandled(thread, error);
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
        initialized = true;
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
