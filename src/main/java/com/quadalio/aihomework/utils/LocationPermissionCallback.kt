/*
 * Handles two permission callbacks for one activity. onResult takes a boolean result and, when it
 * is true, builds a screen-capture intent and launches it through
 * LocationUtil.captureServiceLauncher. onAction is the permission library's Action, and its branch
 * is fixed by actionType at construction. Both the granted branch and any denial that still has
 * coarse location fetch the location and log success. Other denials log failure, and a repeated
 * permanent denial also bans splash ads and opens the settings page.
 */
package com.quadalio.aihomework.utils

import android.app.Activity
import android.content.Context
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import androidx.activity.ComponentActivity
import app.appinfo.AppGlobals
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.ui.adNew.manager.ColdSplashAdManager
import com.quadalio.aihomework.ui.adNew.manager.HotSplashAdManager
import com.yanzhenjie.permission.Action
import com.dradenor.nlog.statistics.Statistics
import com.dradenor.permission.PermissionCheck
import app.dialog.DialogManager
import app.log.Logger2 as Logger
import app.launch.AppPreferences

class LocationPermissionCallback(
    val activity: Activity,
    val actionType: Int // 1: granted, anything else: denied
) : BooleanListener, Action<Any> {

    /**
     * A false result only shows a toast. A true result launches nothing when the intent cannot be
     * resolved, when the activity is not a ComponentActivity, or when captureServiceLauncher is
     * null.
     */
    override fun onResult(granted: Boolean) {
        if (!granted) {
            DialogManager.showToast("获取存储权限失败，请打开存储权限")
        } else {
            // The projection manager is looked up once and cached
            if (AppGlobals.mediaProjectionManager == null) {
                AppGlobals.mediaProjectionManager = activity.application
                    .getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            }
            // From API 34 the overload taking a MediaProjectionConfig for the default display is
            // used; older versions use the no-argument overload.
            val intent =
                if (Build.VERSION.SDK_INT >= 34) {
                    AppGlobals.mediaProjectionManager!!.createScreenCaptureIntent(
                        MediaProjectionConfig.createConfigForDefaultDisplay()
                    )
                } else {
                    AppGlobals.mediaProjectionManager!!.createScreenCaptureIntent()
                }

            // The launch is attempted only when AppCommonUtils.canResolveIntent returns true for
            // this activity and intent.
            if (AppCommonUtils.canResolveIntent(activity, intent)) {
                try {
                    if (activity is ComponentActivity) {
                        LocationUtil.captureServiceLauncher?.launch(intent)
                    }
                } catch (th: Exception) {
                    DialogManager.showToast("出现了点小问题，请退出应用重试。")
                }
            }
        }
    }

    /**
     * The result is ignored on the granted branch and read only on the denied branch.
     */
    override fun onAction(result: Any?) {
        when (actionType) {
            1 -> {
                Logger.log("LocationUtil", "requestLocationPermission granted")
                LocationUtil.getLocation(activity)
                Statistics.onNlogStatEvent("GUC_081")
                Statistics.onNlogStatEvent("GUC_082", " locationResult", "成功")
            }
            else -> {
                Logger.log("LocationUtil", "requestLocationPermission denied")
                // The result must be a List<String> here, because any other type or null makes
                // this cast throw.
                val permissions = result as List<String>
                // Holding the coarse location permissions counts as success, so this follows the
                // same steps as the granted branch.
                if (PermissionCheck.hasPermissions(activity, LocationUtil.COARSE_LOCATION_PERMISSIONS)) {
                    Logger.log("LocationUtil", "requestLocationPermission denied fine granted coarse")
                    LocationUtil.getLocation(activity)
                    Statistics.onNlogStatEvent("GUC_081")
                    Statistics.onNlogStatEvent("GUC_082", " locationResult", "成功")
                } else {
                    if (PermissionCheck.hasAlwaysDeniedPermission(activity, permissions)) {
                        Logger.log("LocationUtil", "requestLocationPermission denied forever")
                        // Permanent denial takes two rounds: the first only records the flag and
                        // logs GUC_081. Any later round bans splash ads, through both splash
                        // managers under the new ad strategy or AdsManager otherwise, and then
                        // opens the settings page.
                        if (AppPreferences.deniedLocationPermissionForever) {
                            if (AppPreferences.initConfig?.isNewAdStrategy() == true) {
                                ColdSplashAdManager.instance.banned = true
                                HotSplashAdManager.instance?.banned = true
                            } else {
                                AdsManager.banSplash(true)
                            }
                            PermissionCheck.launchSettingPage(activity, -1)
                        } else {
                            AppPreferences.deniedLocationPermissionForever = true
                            Statistics.onNlogStatEvent("GUC_081")
                        }
                    } else {
                        Logger.log("LocationUtil", "requestLocationPermission denied once")
                        Statistics.onNlogStatEvent("GUC_081")
                    }
                    // This failure event is logged on every denied path without coarse location,
                    // including the one that opens settings.
                    Statistics.onNlogStatEvent("GUC_082", " locationResult", "失败")
                }
            }
        }
    }
}
