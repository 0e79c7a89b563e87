/*
 * Contract for components that can report whether they are running or enabled, and can be reset.
 */
package com.tencent.bugly.proguard;

public interface Controllable {
    boolean isRunning();
    void reset();
    boolean isEnabled();
}
