// Stands in for Tencent Bugly's settings builder (com.tencent.bugly.library): it only holds the
// settings the app gives it; Bugly's init hands crashes to its crash listener.
package com.tencent.bugly.library;

import com.tencent.feedback.eup.CrashHandleListener;

public class BuglyBuilder {
    public final String appId;
    public final String appKey;
    public String uniqueId;
    public String userId;
    public String deviceModel;
    public String appVersion;
    public String buildNumber;
    public String appVersionType;
    public String appChannel;
    public int logLevel;
    public boolean enableAllThreadStackCrash;
    public boolean enableAllThreadStackAnr;
    public boolean enableCrashProtect;
    public boolean debugMode;
    private String serverHostType;
    CrashHandleListener crashHandleListener;
    private Object uploadHandleListener;

    public BuglyBuilder(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setServerHostType(String serverHostType) {
        this.serverHostType = serverHostType;
    }

    public void setCrashHandleListener(CrashHandleListener listener) {
        this.crashHandleListener = listener;
    }

    public void setUploadHandleListener(Object listener) {
        this.uploadHandleListener = listener;
    }
}
