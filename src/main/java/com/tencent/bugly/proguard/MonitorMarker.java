package com.tencent.bugly.proguard;

/**
 * 标记接口，没有额外的方法。
 */
public interface MonitorMarker extends EventSource {

}
