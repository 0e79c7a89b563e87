/*
 * Single-method callback that is handed a ReportResult.
 */
package com.tencent.bugly.proguard;

public interface ResultListener {
    void onResult(ReportResult result);
}
