/*
 * Logs the start of preloading and obtains the view model. It starts an install-referrer
 * connection only while AppPreferences says referrer data has not been reported, then routes
 * install handling.
 */
package app.launch2

import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.InstallReferrerHelper
import app.chat.LogUtil2
import app.launch.AppPreferences
import app.chat.LogUtil2 as LogHelper
suspend fun MainActivity.preload() {
    LogUtil2.log("MainActivity", "handlePreload.start")

    // Called for its side effect; the returned view model is not used here.
    getViewModel()
    val referrerReported = AppPreferences.hasReportInstallReferrerData

    if (!referrerReported) {
        val versionCode = InstallReferrerHelper.getPlayVersionCode()
        LogHelper.log("installReferrerLog -> google play versionCode:", versionCode, "MainViewModel")
        InstallReferrerHelper.referrerClient.startConnection(InstallReferrerHelper.stateListener)
    }

    MainActivity.routeInstall(this)
}
