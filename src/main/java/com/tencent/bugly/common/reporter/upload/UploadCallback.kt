/*
 * Wraps a caller's report callback. Each outcome goes to that callback first, then the report's
 * files are checked for deletion with the success flag, then UploadListenerMng is told the plugin
 * name and client identity.
 */
package com.tencent.bugly.common.reporter.upload

import com.tencent.bugly.common.reporter.IReporter
import com.tencent.bugly.common.reporter.data.ReportData

class UploadCallback(val reportData: ReportData, val callback: IReporter.ReportCallback?) :
    IReporter.ReportCallback {
    override fun onFailure(errorCode: Int, errorMsg: String, wroteLen: Int, writeResult: Int) {
        // The wrapped callback may be null; then only this forwarding step is skipped.
        callback?.onFailure(errorCode, errorMsg, wroteLen, writeResult)
        reportData.checkAndDelFiles(false)
        UploadListenerMng.onUploadFailed(reportData.pluginName, reportData.clientIdentify)
    }

    override fun onSuccess(writeLen: Int, writeResult: Int) {
        callback?.onSuccess(writeLen, writeResult)
        reportData.checkAndDelFiles(true)
        UploadListenerMng.onUploadSucceeded(reportData.pluginName, reportData.clientIdentify)
    }
}
