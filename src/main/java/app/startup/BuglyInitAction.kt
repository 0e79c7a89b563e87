/*
 * Starts Bugly crash reporting and records the time this step took in AppLaunchTracker. If Bugly
 * is already initialized, it only records the cost. Otherwise it fills a BuglyBuilder with app,
 * device, user and version details, turns on all-thread stack capture for crashes and ANRs,
 * attaches an InternalParams crash listener and calls Bugly.init. In both cases, a changed locale
 * preference then tags and reports a full app launch.
 */
package app.startup

import android.content.Context
import android.os.Build
import app.crash.InternalParams
import app.launch.AppPreferences
import app.user.UserManager
import com.quadalio.aihomework.core.initializer.BuglyInitializer
import com.quadalio.aihomework.utils.AppLaunchTracker
import com.quadalio.aihomework.utils.AppUtils
import com.quadalio.aihomework.utils.CuuidHelper
import com.tencent.bugly.launch.AppLaunchProxy
import com.tencent.bugly.library.Bugly
import com.tencent.bugly.library.BuglyBuilder
import com.tencent.bugly.library.BuglyLogLevel
import globals.AppGlobals

internal class BuglyInitAction(
    private val initializer: BuglyInitializer,
    private val context: Context,
) {
    suspend operator fun invoke() {
        val startTime = System.currentTimeMillis()
        // The already-initialized path still records a cost measured from the same startTime, so
        // each call writes one entry under the same label.
        if (BuglyInitializer.isInitialized()) {
            AppLaunchTracker.recordInitializerOperationCost(
                System.currentTimeMillis() - startTime, "BuglyInitializer:initBugly"
            )
        } else {
            val buglyBuilder = BuglyBuilder(initializer.appId, initializer.appKey)
            buglyBuilder.setServerHostType("https://pro.bugly.qq.com")
            buglyBuilder.uniqueId = CuuidHelper.getAdId()
            // Identity values are read once here, and this code does not push later changes to the
            // user id.
            buglyBuilder.userId = UserManager.getUidString()
            buglyBuilder.deviceModel = Build.MODEL
            buglyBuilder.appVersion = AppUtils.versionName
            buglyBuilder.buildNumber = AppUtils.versionCode.toString()
            // Both the version type label and debugMode follow AppGlobals.isDebug(), so the two
            // always agree.
            buglyBuilder.appVersionType = if (AppGlobals.isDebug()) "Debug" else "Release"
            buglyBuilder.appChannel = initializer.channel
            buglyBuilder.logLevel = BuglyLogLevel.LEVEL_DEBUG
            buglyBuilder.enableAllThreadStackCrash = true
            buglyBuilder.enableAllThreadStackAnr = true
            buglyBuilder.enableCrashProtect = true
            buglyBuilder.debugMode = AppGlobals.isDebug()
            val params = InternalParams()
            buglyBuilder.setCrashHandleListener(params)
            buglyBuilder.setUploadHandleListener(null)
            Bugly.init(context, buglyBuilder)
            AppLaunchTracker.recordInitializerOperationCost(
                System.currentTimeMillis() - startTime, "BuglyInitializer:initBugly"
            )
        }
        if (AppPreferences.isLocaleChanged()) {
            AppLaunchProxy.getAppLaunch().addTag("pushStart")
            AppLaunchProxy.getAppLaunch().reportAppFullLaunch()
        }
    }
}
