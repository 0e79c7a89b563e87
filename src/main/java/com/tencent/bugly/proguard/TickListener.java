/*
 * Single-method callback notified of a tick, receiving one long time value.
 */
package com.tencent.bugly.proguard;

public interface TickListener {
    public void onTick(long timeMs);
}
