/*
 * Reads the "crash" module config from the ConfigManager's current config and copies its values
 * into shared static settings and the crash handlers. If that module is missing or is not a
 * CrashConfig, the method returns without changing anything. The file size and the report interval
 * are applied only when they are within bounds. The crash-control and custom-file-upload flags are
 * always forwarded as they are.
 */
package com.tencent.bugly.proguard;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;
import com.tencent.rmonitor.base.config.ConfigManager;

public class CrashConfigApplier {
    public static final long MIN_REPORT_INTERVAL = 10L;
    public static final int MAX_FILE_SIZE = 1024000;

    public static void applyCrashConfig(Context context) {
        BaseModule config = ConfigManager.INSTANCE.getCurrentConfig().getModuleConfig("crash");
        if (!(config instanceof CrashConfig)) {
            return;
        }
        CrashConfig crashConfig = (CrashConfig) config;
        int maxSize = crashConfig.getMaxFileSize();
        // The size is applied only when it is positive and strictly below 1024000. For example,
        // 500000 is applied, while 0, -1 or 1024000 leave BuglyConstants.maxFileSize unchanged.
        if (maxSize > 0 && maxSize < MAX_FILE_SIZE) {
            BuglyConstants.maxFileSize = maxSize;
        }
        long interval = crashConfig.getReportInterval();
        // Only intervals from MIN_REPORT_INTERVAL up are applied; anything below it keeps the
        // current value.
        if (interval >= MIN_REPORT_INTERVAL) {
            BuglyConstants.reportInterval = interval;
        }
        boolean crashControl = crashConfig.isCrashControlEnabled();
        CrashStrategyManager.getInstance(context).setCrashControlEnabled(crashControl);

        boolean v8On = crashConfig.isCustomFileUploadEnabled();
        NativeCrashHandler.setCustomFileUploadAble(v8On);
    }
}
