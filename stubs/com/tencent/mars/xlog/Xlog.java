// Stands in for Tencent Mars xlog's native appender (not served by Maven Central); it writes nothing.
package com.tencent.mars.xlog;

public class Xlog {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    public void setMaxFileSize(long instance, long size) {
    }
}
