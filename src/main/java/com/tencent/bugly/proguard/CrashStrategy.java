/*
 * Holds crash-reporting settings as public fields with getter/setter pairs: on/off switches for
 * upload, crash, ANR, native capture, network, session and log keeping, plus identifiers,
 * listeners and numeric limits. The constructor fills most defaults. netEnabled, crashFilter,
 * keepLogs and retentionDays instead take theirs from field initializers, which run before the
 * constructor body. Most accessors synchronize on the instance, but the reportType and session
 * accessors do not, and because the fields are public, direct reads and writes bypass that lock
 * too. toString reports only oDay, merged and tag.
 */
package com.tencent.bugly.proguard;

import com.tencent.feedback.eup.CrashHandleListener;
import com.tencent.feedback.upload.UploadHandleListener;

import java.util.Locale;

/**
 * 上报策略
 */
public class CrashStrategy {

    /**
     * toString 使用的字符串格式
     */
    public static final String LOG_FORMAT = "[ODay:%d,isMerged:%b,tag:%s]";
    /**
     * The constructor turns upload, native, ANR and crash capture on, and session off.
     */
    public boolean uploadEnabled;
    public boolean nativeEnabled;
    public boolean anrEnabled;
    /**
     * Both listeners start null, so their getters return null until a setter is called.
     */
    public CrashHandleListener crashListener;
    public UploadHandleListener uploadListener;
    public boolean crashEnabled;
    /**
     * Not set by the constructor, so it stays null until setUserId.
     */
    public String userId;
    /**
     * Defaults to 10; setODay keeps it positive.
     */
    public int oDay;
    public boolean merged;
    /**
     * Unlike oDay and maxLogSize, limit has no range check, so zero or negative values are stored
     * as given.
     */
    public int limit;
    public int reportType;
    public String tag;
    public boolean debugMode;
    public String channel;
    public int maxLogSize;
    public boolean sessionEnabled;
    public boolean netEnabled = true;
    /**
     * No accessor here sets this filter, so it changes only through direct field assignment.
     */
    public ReportFilter crashFilter = null;
    public boolean keepLogs = true;
    /**
     * Starts at 31 and accepts any value through setRetentionDays.
     */
    public int retentionDays = 31;

    /**
     * reportType, maxLogSize and limit take their defaults from BuglyConstants; tag and channel
     * start null.
     */
    public CrashStrategy() {
        this.oDay = 10;
        this.merged = false;
        this.reportType = BuglyConstants.DEFAULT_REPORT_TYPE;
        this.tag = null;
        this.debugMode = false;
        this.channel = null;
        this.maxLogSize = BuglyConstants.DEFAULT_MAX_LOG_SIZE;
        this.limit = BuglyConstants.DEFAULT_LIMIT;
        this.crashEnabled = true;
        this.anrEnabled = true;
        this.nativeEnabled = true;
        this.uploadEnabled = true;
        this.sessionEnabled = false;
        crashListener = null;
        uploadListener = null;
    }

    /**
     * 设置自定义异常回调
     */
    public synchronized void setCrashListener(CrashHandleListener crashListener) {
        this.crashListener = crashListener;
    }

    /**
     * 设置标签，默认为null。
     *
     * @param tag 标签
     */
    @Deprecated
    public synchronized void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 设置上报类型。
     *
     * @param reportType 上报类型
     */
    @Deprecated
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    /**
     * @return 每次上报日志大小限制
     */
    @Deprecated
    public synchronized int getMaxLogSize() {
        return maxLogSize;
    }

    /**
     * 设置 session 开关，默认为false
     *
     * @param sessionEnabled session 开关
     */
    public void setSessionEnabled(boolean sessionEnabled) {
        this.sessionEnabled = sessionEnabled;
    }

    /**
     * @return 上报类型
     */
    @Deprecated
    public int getReportType() {
        return reportType;
    }

    /**
     * 设置SDK是否为调试模式。默认为false
     */
    @Deprecated
    public synchronized void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * 设置 SDK 网络的开关
     *
     * @param netEnabled 网络开关
     */
    public synchronized void setNetEnabled(boolean netEnabled) {
        this.netEnabled = netEnabled;
    }

    /**
     * 设置是否保存日志。
     *
     * 默认值：true
     *
     * @param keepLogs
     *            是否保存日志
     */
    @Deprecated
    public synchronized void setKeepLogs(boolean keepLogs) {
        this.keepLogs = keepLogs;
    }

    /**
     * 获取渠道名
     */
    @Deprecated
    public synchronized String getChannel() {
        return channel;
    }

    /**
     * 获取上传监听器
     *
     * @return 上传回调
     */
    public synchronized UploadHandleListener getUploadListener() {
        return uploadListener;
    }

    /**
     * 异常上报是否开启
     */
    public synchronized boolean isCrashEnabled() {
        return crashEnabled;
    }

    /**
     * native 层的异常上报是否开启
     */
    public synchronized boolean isNativeEnabled() {
        return nativeEnabled;
    }

    /**
     * anr 的异常上报是否开启
     *
     * @return boolean
     */
    public synchronized boolean isAnrEnabled() {
        return anrEnabled;
    }

    /**
     * @return 是否合并
     */
    @Deprecated
    public synchronized boolean isMerged() {
        return merged;
    }

    /**
     * @return 是否为调试模式
     */
    @Deprecated
    public synchronized boolean isDebugMode() {
        return debugMode;
    }

    /**
     * @return 网络开关
     */
    public synchronized boolean isNetEnabled() {
        return netEnabled;
    }

    /**
     * @return 是否保存日志
     */
    @Deprecated
    public synchronized boolean isKeepLogs() {
        return keepLogs;
    }

    @Override
    public synchronized String toString() {
        String formatString = null;
        try {
            // Locale.US keeps the %d rendering fixed; with the defaults this yields
            // "[ODay:10,isMerged:false,tag:null]".
            formatString = String.format(Locale.US, LOG_FORMAT, this.oDay, this.merged, this.tag);
        } catch (Throwable e) {
            // logWarning returns false only when the logger level suppresses warnings, and only
            // then is the trace printed to stderr, so the failure is reported once before the
            // literal "error" is returned.
            if (!CrashLogger.logWarning(e)) {
                e.printStackTrace();
            }
            return "error";
        }
        return formatString;
    }

    /**
     * 设置上传监听器
     *
     * @param uploadListener 上传回调
     */
    public synchronized void setUploadListener(UploadHandleListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * 设置每次上报日志大小，仅在大于0时生效
     *
     * @param maxLogSize
     *            每次上报日志大小
     */
    @Deprecated
    public synchronized void setMaxLogSize(int maxLogSize) {
        // Zero or negative sizes are ignored and the previous value is kept; e.g. setMaxLogSize(0)
        // leaves the BuglyConstants default in place.
        if (maxLogSize > 0)
            this.maxLogSize = maxLogSize;
    }

    /**
     * @return 崩溃回调
     */
    public synchronized CrashHandleListener getCrashListener() {
        return crashListener;
    }

    /**
     * @return 上报数量限制
     */
    @Deprecated
    public synchronized int getLimit() {
        return this.limit;
    }

    /**
     * Stores the value unchecked, unlike setODay and setMaxLogSize.
     */
    @Deprecated
    public synchronized void setLimit(int maxNumberOfReports) {
        this.limit = maxNumberOfReports;
    }

    /**
     * 设置本地崩溃记录数量
     *
     * @param num
     *            必须大于0，否则不生效
     */
    @Deprecated
    public synchronized void setODay(int num) {
        // Same guard as setMaxLogSize: setODay(-1) leaves oDay at its previous value, 10 by
        // default.
        if (num > 0)
            this.oDay = num;
    }

    /**
     * 设置是否合并。默认为false
     */
    @Deprecated
    public synchronized void setMerged(boolean merged) {
        this.merged = merged;
    }

    /**
     * 获取标签
     *
     * @return 如果默认未设置tag则返回null
     */
    @Deprecated
    public synchronized String getTag() {
        return this.tag;
    }

    /**
     * 获取本地崩溃记录数量设置
     *
     * @return 本地崩溃记录数量
     */
    @Deprecated
    public synchronized int getODay() {
        return this.oDay;
    }

    /**
     * 设置用户id
     *
     * @param userId String
     */
    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 设置崩溃上报开关，默认开启
     *
     * @param enabled 崩溃开关
     */
    public synchronized void setCrashEnabled(boolean enabled) {
        this.crashEnabled = enabled;
    }

    /**
     * 设置渠道标识
     */
    @Deprecated
    public synchronized void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 设置ANR（ApplicationNotResponding）的开关，默认开启
     *
     * @param enabled ANR的开关
     */
    public synchronized void setAnrEnabled(boolean enabled) {
        this.anrEnabled = enabled;
    }

    /**
     * 获取用户 ID
     *
     * @return String
     */
    public synchronized String getUserId() {
        return userId;
    }

    /**
     * 设置保存最新多少天的日志。默认为31天
     *
     * @param retentionDays
     *            天数
     */
    @Deprecated
    public synchronized void setRetentionDays(int retentionDays) {
        // No range check, so zero or negative day counts are stored as given.
        this.retentionDays = retentionDays;
    }

    /**
     * @return 异常上报开关
     */
    @Deprecated
    public synchronized boolean isUploadEnabled() {
        return uploadEnabled;
    }

    /**
     * 开启 Native 崩溃捕获、上报开关
     *
     * @param enabled native的开关
     */
    public synchronized void setNativeEnabled(boolean enabled) {
        this.nativeEnabled = enabled;
    }

    /**
     * 获得保存最新多少天的日志。
     *
     * @return 日志天数
     */
    @Deprecated
    public synchronized int getRetentionDays() {
        return this.retentionDays;
    }

    /**
     * 允许关闭异常上报部分，默认为开启
     *
     * @param uploadEnabled true为开启上报
     */
    @Deprecated
    public synchronized void setUploadEnabled(boolean uploadEnabled) {
        this.uploadEnabled = uploadEnabled;
    }

    /**
     * session 开关是否开启
     *
     * @return boolean
     */
    public boolean isSessionEnabled() {
        return sessionEnabled;
    }

}
