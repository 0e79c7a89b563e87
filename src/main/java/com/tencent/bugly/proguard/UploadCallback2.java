/*
 * Receives an upload's result code, message and a list of report entries.
 */
package com.tencent.bugly.proguard;

import java.util.List;

public interface UploadCallback2
{
    void onResult(int resultCode, String message, List<ReportEntry> reportEntries);
}
