package com.tencent.bugly.proguard;

/**
 * 事件上报监听
 */
public interface EventReportListener {
    /**
     * 事件有被上报
     *
     * @param eventId 被上报的eventId
     */
    void onEventReported(String eventId);
}
