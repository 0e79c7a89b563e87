/*
 * Sends the install referrer to the server and handles the result. On success with non-null data
 * it resets the retry count to 3 and marks the referrer as reported. On failure it spends one
 * retry and calls InstallReferrerUtils.reportToServer again while retries remain above 0.
 */
package com.quadalio.aihomework.utils

import app.chat.LogUtil2
import app.core.ServiceLocator
import app.launch.AppPreferences

class InstallReferrerReporter(private val referrer: String) {

    suspend fun report() {
        val response =
            ServiceLocator.apiServices.sendInstallReferrer(referrer)
        val isSuccess = response?.success
        LogUtil2.f(
            "InstallReferrerUtils",
            "installReferrerLog ->  realReportToServer# response:$response, isSuccess:$isSuccess"
        )
        // A success with null data neither resets the count, sets the flag nor retries.
        if (response?.success == true) {
            // 上报成功
            if (response.data != null) {
                //上报成功后恢复重试次数
                InstallReferrerUtils.setRetryCount(3)
                AppPreferences.hasReportInstallReferrerData = true
            }
        } else {
            if (InstallReferrerUtils.getRetryCount() > 0) {
                InstallReferrerUtils.setRetryCount(InstallReferrerUtils.getRetryCount() - 1)
                InstallReferrerUtils.reportToServer(referrer)
            }
        }

    }
}
