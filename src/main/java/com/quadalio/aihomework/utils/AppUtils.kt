/*
 * Reads the app's package info once at object init and exposes its package name, version code and
 * version name as fixed values, with channel and install id left for other code to set. The
 * helpers query the system for installed packages and this process's foreground state, spot QA
 * builds or the test domain, and restart the app in a fresh task before ending this process.
 */
package com.quadalio.aihomework.utils


import app.chat.LogUtil2 as LogUtil
import com.dradenor.nlog.statistics.Statistics
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import globals.AppGlobals
import app.launch.AppPreferences

/**
 * APP相关工具类
 */
object AppUtils {
    /**
     * Runs during object init, so AppGlobals.application must be usable by the first touch of any
     * AppUtils member.
     */
    private val packageInfo: PackageInfo =
        AppGlobals.application.packageManager.getPackageInfo(AppGlobals.application.packageName, 0)

    val packageName: String = packageInfo.packageName
    /**
     * API 28 and above read the long code; older levels widen the int field.
     */
    val versionCode: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.longVersionCode
    } else {
        @Suppress("DEPRECATION")
        packageInfo.versionCode.toLong()
    }
    val versionName: String = packageInfo.versionName ?: ""
    var channel: String = ""

    /** The AppsFlyer id of this install, kept once read; blank until then. */
    var appsFlyerId: String = ""

    /**
     * Returns false for a null context or on NameNotFoundException; API 33 and above use the
     * flags-object overload.
     */
    fun isPackageInstalled(context: Context?, packageName: String): Boolean {
        val packageManager = context?.packageManager
        var installed = false

        if (packageManager != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    packageManager.getPackageInfo(packageName, 0)
                }
                installed = true
            } catch (ignore: PackageManager.NameNotFoundException) {
            }
        }

        return installed
    }

    /**
     * True for a version name like "2.3.0_QA" or for a business domain containing "testdomain".
     */
    fun isQaOrTestDomain(): Boolean {
        return (versionName.contains("_QA")
                || AppPreferences.getCurrentBusinessDomain().contains("testdomain"))
    }

    /**
     * Returns false if no running entry matches this process's pid.
     */
    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses
        if (appProcesses.isEmpty()) {
            return false
        }
        val myPid = Process.myPid()
        for (appProcess in appProcesses) {
            if (appProcess.pid == myPid) {
                // 本进程重要性数值不大于 IMPORTANCE_FOREGROUND 时返回 true
                return appProcess.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
        return false
    }

    /**
     * Uses the first launcher activity found for this package; if there is none, it logs and
     * returns without killing the process.
     */
    fun restartApp() {
        Statistics.onNlogStatEvent("RESTART_APP")
        val packageName = AppGlobals.application.packageName
        val launchActivityName = run {
            if (packageName.isBlank().not()) {
                Intent(Intent.ACTION_MAIN, null).apply {
                    addCategory(Intent.CATEGORY_LAUNCHER)
                    setPackage(packageName)
                }.let { intent ->
                    AppGlobals.application.packageManager.queryIntentActivities(intent, 0).takeIf {
                        it.size != 0
                    }?.let {
                        it[0].activityInfo.name
                    }
                }
            } else {
                null
            }
        } ?: ""

        val intent = if (launchActivityName.isBlank().not()) {
            Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
                setClassName(packageName, launchActivityName)
            }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            null
        } ?: run {
            LogUtil.log("AppUtils", "Didn't exist launcher activity.")
            return
        }

        // NEW_TASK is required when starting from the application context, and CLEAR_TASK empties
        // the old task first.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        AppGlobals.application.startActivity(intent)

        // System.exit(0) runs only if killProcess returns, and runCatching swallows any throwable
        // from it.
        Process.killProcess(Process.myPid())
        runCatching {
            System.exit(0)
        }
    }
}
