// Stands in for Tencent Bugly's log levels (com.tencent.bugly.library).
package com.tencent.bugly.library;

public final class BuglyLogLevel {
    public static final int LEVEL_OFF = 0;
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_DEBUG = 4;
    public static final int LEVEL_VERBOSE = 5;

    private BuglyLogLevel() {
    }
}
