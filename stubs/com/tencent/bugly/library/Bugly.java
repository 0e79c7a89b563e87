// Stands in for Tencent Bugly crash reporting (com.tencent.bugly.library): init records that it
// ran and nothing is reported.
package com.tencent.bugly.library;

import android.content.Context;

public final class Bugly {

    private static volatile boolean initialized;

    private Bugly() {
    }

    public static boolean init(Context context, BuglyBuilder builder) {
        initialized = true;
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
