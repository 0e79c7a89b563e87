/*
 * Acts as the single listener for AppsFlyer conversion callbacks, Play install-referrer connection
 * callbacks and launch-state changes, and caches the user-activity response. fetchAllUserActivity
 * calls the API at most until a non-null result has been stored. Whatever the outcome, it then
 * refreshes the ad placement config in ResPosUtils and reloads its type 9 and type 8 data. The
 * conversion and attribution callbacks only log and send statistics events. The referrer callbacks
 * retry the connection while InstallReferrerUtils still has retries left, and read the referrer
 * details on IO once setup reports OK.
 */
package com.quadalio.aihomework.utils

import app.core.ServiceLocator as AppContext
import app.repository.getAllUserActivity
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.appsflyer.AppsFlyerConversionListener
import com.quadalio.aihomework.data.network.model.AllUserActivityResponse
import com.quadalio.aihomework.ui.MainActivity
import com.dradenor.nlog.statistics.Statistics
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.dialogs.CollectAction as LaunchStateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.LogUtil2
import com.quadalio.aihomework.utils.StuckPointUtils as ChatLimitHelper

object AttributionAndReferrerListener :
    AppsFlyerConversionListener,
    InstallReferrerStateListener,
    LaunchStateListener {

    /**
     * Cached result of fetchAllUserActivity; while it stays null, every call hits the API again.
     */
    var userActivity: AllUserActivityResponse? = null

    suspend fun fetchAllUserActivity() {
        if (userActivity != null) {
            return
        }
        // A thrown exception becomes null and is logged like an unsuccessful response.
        val response = runCatching { AppContext.getApiServices().getAllUserActivity() }.getOrNull()
        fun info(value: String?) = LogUtil2.d("UserActivityUtil", "getAllUserActivity $value")
        fun warn(value: String?) = LogUtil2.i("UserActivityUtil", "getAllUserActivity $value")
        if (response != null && response.success) {
            info("success :${response.data}")
            val data = response.data
            // A successful response with null data leaves the cache empty, so the next call
            // fetches again.
            userActivity = data
            data?.format()
        } else {
            warn("error: $response")
        }
        // Runs even after a failure, in which case the placement config becomes null before the
        // type data reloads.
        ResPosUtils.adPlacementConfig = response?.data?.adPlacementShowConfig
        ResPosUtils.loadType9Data()
        ResPosUtils.loadType8Data()
    }

    override fun onLaunchStateChanged(versionSuperEntry: Boolean) {
        // A watched reward video reports success to ChatLimitHelper at once; otherwise the launch
        // dialog is checked only when feature flag app262FeatureID is "0".
        if (versionSuperEntry) {
            ChatLimitHelper.callback?.onResult(true)
        } else if (AppPreferences.initConfig
                ?.app262FeatureID == "0"
        ) {
            (ActivityTracker.getMainActivity() as? MainActivity)?.postDelayedTask(
                delayMs = 0,
                AttributionAndReferrerListener
            )
        }
    }

    /**
     * Each missing key becomes an empty segment in the event label. Example: af_status "Organic"
     * with no channel or media source gives "onConversionDataSuccess_Organic__". Any exception
     * while building or sending the event is swallowed.
     */
    override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
        for (entry in conversionData.entries) {
            LogUtil2.i("deepLink", "Conversion attribute: " + entry.key + " = " + entry.value)
        }
        try {
            val afStatus = conversionData["af_status"]?.toString() ?: ""
            val afChannel = conversionData["af_channel"]?.toString() ?: ""
            val mediaSource = conversionData["media_source"]?.toString() ?: ""
            Statistics.onNlogStatEvent(
                "DEEPLINK_STATUS",
                "action",
                "onConversionDataSuccess_${afStatus}_${afChannel}_${mediaSource}"
            )
        } catch (e: Exception) {
        }
    }

    override fun onConversionDataFail(errorMessage: String) {
        LogUtil2.i("deepLink", "error getting conversion data: $errorMessage")
        Statistics.onNlogStatEvent("DEEPLINK_STATUS", "action", "onConversionDataFail_" + errorMessage)
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>) {
        // Only the presence of is_first_launch is tested here, not its value.
        if (!attributionData.containsKey("is_first_launch")) {
            LogUtil2.i("deepLink", "onAppOpenAttribution: This is NOT deferred deep linking")
        }
        for (entry in attributionData.entries) {
            LogUtil2.i("deepLink", "Deeplink attribute: " + entry.key + " = " + entry.value)
        }
        // Logs null when attributionData has no fruit_name entry.
        LogUtil2.i("deepLink", "onAppOpenAttribution: Deep linking into " + attributionData["fruit_name"])
    }

    override fun onAttributionFailure(errorMessage: String) {
        LogUtil2.i("deepLink", "error onAttributionFailure : $errorMessage")
    }

    override fun onInstallReferrerServiceDisconnected() {
        LogUtil2.w("InstallReferrerUtils", "installReferrerLog ->  onInstallReferrerServiceDisconnected#")
        // Each disconnect uses up one retry; once defaultRetryCount reaches 0, the client stays
        // disconnected.
        if (InstallReferrerUtils.defaultRetryCount > 0) {
            InstallReferrerUtils.referrerClient.startConnection(InstallReferrerUtils.referrerListener)
            InstallReferrerUtils.defaultRetryCount--
        }
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        LogUtil2.w("InstallReferrerUtils", "installReferrerLog ->  onInstallReferrerSetupFinished# responseCode:$responseCode")
        // Any other response code only gets logged. On OK, the referrer details are read on the IO
        // dispatcher within the session manager's scope.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            AppContext.getSessionManager().launch(Dispatchers.IO) {
                InstallReferrerUtils.readReferrerDetails()
            }
        }
    }
}
