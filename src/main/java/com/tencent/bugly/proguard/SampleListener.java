/*
 * Callback for one sample: scene, process id, thread id and cost.
 */
package com.tencent.bugly.proguard;

public interface SampleListener {
    void onSample(String scene, int pid, int tid, long cost);
}
