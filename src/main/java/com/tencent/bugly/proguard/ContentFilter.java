package com.tencent.bugly.proguard;

/**
 * 内容过滤接口
 */
public interface ContentFilter {
    /**
     * @param message
     *            待判断的内容
     * @return 是否接受
     */
    public boolean accept(String message);
}
