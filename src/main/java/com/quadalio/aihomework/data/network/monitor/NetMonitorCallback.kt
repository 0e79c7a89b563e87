package com.quadalio.aihomework.data.network.monitor

import okhttp3.Call

/**
 * Receives the measurements of a finished call. type names the stage that failed.
 */
interface NetMonitorCallback {
    fun onError(call: Call, monitorResult: MonitorResult, ioe: Exception, type: String)

    fun onSuccess(call: Call, monitorResult: MonitorResult)
}
