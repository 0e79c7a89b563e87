/*
 * Sets up AppsFlyer attribution and then the XLog file logger when run is called. Each step
 * measures its own duration and records it through AppLaunchTracker under a fixed label. XLog is
 * set up only in the process whose name equals the package name; other processes only record the
 * cost. getProcessName falls back to AppUtils.packageName when the lookup throws.
 */
package app.launch

import android.app.ActivityManager
import android.content.Context
import app.chat.LogUtil2
import app.core.ServiceLocator
import com.appsflyer.AppsFlyerLib
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.App
import com.quadalio.aihomework.utils.AppLaunchTracker
import com.quadalio.aihomework.utils.AppUtils
import com.quadalio.aihomework.utils.AttributionAndReferrerListener
import com.quadalio.aihomework.utils.CuuidHelper
import com.quadalio.aihomework.utils.subscribeDeepLink
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog

/**
 * 初始化 AppsFlyer 与 XLog，拆分出来便于在异步阶段复用。
 */
class AppsFlyerAndXlogInit(
    private val app: App,
) {

    fun run() {
        initAppFlyer(app)
        initXLog(app)
    }

    private fun initAppFlyer(context: Context) {
        val startTime = System.currentTimeMillis()

        val appsFlyerInstance = AppsFlyerLib.getInstance()
        // Debug logging is on only for QA or test domains.
        appsFlyerInstance.setDebugLog(AppUtils.isQaOrTestDomain())
        appsFlyerInstance.subscribeDeepLink()
        appsFlyerInstance.registerConversionListener(
            ServiceLocator.appContext,
            AttributionAndReferrerListener
        )
        // The conversion listener argument is null because AttributionAndReferrerListener is
        // registered separately just above; the dev key comes from string resources.
        appsFlyerInstance.init(ServiceLocator.appContext.getString(R.string.app_flyer_dev_key), null, context)
        // Use the CUUID as the AppsFlyer customer user id
        appsFlyerInstance.setCustomerUserId(CuuidHelper.getCuuid())

        AppLaunchTracker.recordAppOperationCost(
            System.currentTimeMillis() - startTime,
            "App:initAppFlyer"
        )
    }

    private fun initXLog(context: Context) {
        val startTime = System.currentTimeMillis()
        val processName = getProcessName(context.applicationContext)
        // In any secondary process the method stops here and still records the elapsed time, so
        // the native library is neither loaded nor opened there.
        if (context.applicationContext.packageName != processName) {
            AppLaunchTracker.recordAppOperationCost(
                System.currentTimeMillis() - startTime, "App:initXLog"
            )
            return
        }

        // The native library has to be loaded before any Xlog native method is used below.
        System.loadLibrary("marsxlog")

        val logPath = "${context.getExternalFilesDir(null)?.absoluteFile}/xLog"

        val cachePath = "$logPath/cache"

        //init xlog
        val packageName = context.applicationInfo.packageName

        val xlog = Xlog()
        // Sets the maximum log file size to 1024 × 64 = 65536.
        xlog.setMaxFileSize(0, 1024 * 64L)
        Log.setLogImp(xlog)


        Log.setConsoleLogOpen(true)

        val mode = Xlog.AppednerModeAsync

        // For example, a package a.b.c gives the prefix xlf_a_b_c.
        val logFileNamePrefix = "xlf_" + packageName.replace(".", "_")

        // Opens an asynchronous appender at INFO level that buffers in cachePath and writes files
        // named with the prefix under logPath.
        Log.appenderOpen(
            Xlog.LEVEL_INFO,
            mode,
            cachePath,
            logPath,
            logFileNamePrefix,
            0
        )

        LogUtil2.error("App", "initXLog end, logPath = $logPath, cachePath = $cachePath")
        AppLaunchTracker.recordAppOperationCost(System.currentTimeMillis() - startTime, "App:initXLog")
    }

    /** 查找当前进程名，失败时返回默认值。 */
    private fun getProcessName(context: Context): String = runCatching {
        val myPid = android.os.Process.myPid()
        var processName = ""
        val activityManager = context.applicationContext.getSystemService("activity") as ActivityManager
        // If several entries share the pid, the last one wins; if none matches, the initial name
        // is returned, and any exception yields AppUtils.packageName through getOrDefault.
        for (process in activityManager.runningAppProcesses) {
            if (process.pid == myPid) {
                processName = process.processName
            }
        }
        processName
    }.getOrDefault(AppUtils.packageName)
}
