/*
 * Decides, per class name, whether a use is allowed, and exposes a numeric limit.
 */
package com.tencent.bugly.proguard;

public interface UsageLimiter {
    boolean isAllowed(String className);

    int getLimit();
}
