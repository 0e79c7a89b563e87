/*
 * Reads the Play install referrer through an InstallReferrerClient built from the application
 * context, logs its fields and sends it to the server as JSON. readReferrerDetails hands the
 * details to reportInstallReferrer. That method serializes them and passes the string to
 * reportToServer, which starts InstallReferrerReporter on the app scope without waiting for it.
 * The retry counts are only stored here, for callers to read and set.
 */
package com.quadalio.aihomework.utils

import app.core.ServiceLocator
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.launch

object InstallReferrerUtils {

    val referrerClient =
        InstallReferrerClient.newBuilder(ServiceLocator.appContext).build()
    val referrerListener = AttributionAndReferrerListener

    var defaultRetryCount = 3
    private var retryCount = 3

    fun getRetryCount(): Int {
        return retryCount
    }

    fun setRetryCount(count: Int) {
        retryCount = count
    }

    /**
     * Version code of the Play Store package, or -1 when it is not installed or the lookup fails
     * in any other way.
     */
    fun getPlayStoreVersionCode(): Int {
        return try {
            ServiceLocator.appContext.packageManager.getPackageInfo("com.android.vending", 0).versionCode
        } catch (e: Exception) {
            -1
        }
    }

    /** Reads the install referrer (a blocking call) and reports it; a failure is logged, not retried. */
    fun readReferrerDetails() {
        // Any exception while reading is caught and only logged, and null details are skipped
        // silently.
        runCatching { referrerClient.installReferrer?.let { reportInstallReferrer(it) } }.onFailure {
            KeyboardLogUtil.e("InstallReferrerUtils", "installReferrerLog ->  onInstallReferrerSetupFinished# catching:$it")
        }
    }

    fun reportToServer(jsonStr: String) {
        KeyboardLogUtil.e(
            "InstallReferrerUtils",
            "installReferrerLog ->  realReportToServer# --> $jsonStr"
        )
        // The report runs in appScope, so this returns before anything is sent, and the outcome is
        // not seen here.
        ServiceLocator.appScope.launch {
            InstallReferrerReporter(jsonStr).report()
        }
    }

    fun reportInstallReferrer(refererDetails: ReferrerDetails) {
        // The local values feed only the log line. The returned JSON is Gson's serialization of
        // the whole ReferrerDetails object, not of these values. A null referrer URL or install
        // version is logged as empty text.
        fun ReferrerDetails.toJson(): String {
            val referrerUrl = installReferrer ?: ""
            val referrerClickTime = referrerClickTimestampSeconds

            val appInstallTime = installBeginTimestampSeconds

            val instantExperienceLaunched = googlePlayInstantParam

            val referrerClickServerTime = referrerClickTimestampServerSeconds

            val installVersion = installVersion ?: ""

            val appInstallServerTime = installBeginTimestampServerSeconds

            KeyboardLogUtil.e("InstallReferrerUtils", buildString {
                append("installReferrerLog ->  reportInstallReferrer# ")
                append("referrerUrl:$referrerUrl")
                append(", referrerClickTime:$referrerClickTime")
                append(", appInstallTime:$appInstallTime")
                append(", instantExperienceLaunched:$instantExperienceLaunched")
                append(", referrerClickServerTime:$referrerClickServerTime")
                append(", installVersion:$installVersion")
                append(", appInstallServerTime$appInstallServerTime")
            })

            return ServiceLocator.gson.toJson(refererDetails)
        }

        val json = refererDetails.toJson()
        KeyboardLogUtil.e("InstallReferrerUtils", "installReferrerLog ->  reportInstallReferrer --> $json")
        reportToServer(json)
    }

}
