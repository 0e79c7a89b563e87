/*
 * Opens the system screen where the user can let this app draw over other apps, decides whether
 * floating search may be offered, and builds the links to guide assets. On vivo phones,
 * requestFloatPermission resets a shared index and then calls tryOpenVivoFloatPermissionPage. That
 * method walks a fixed list of vivo settings screens, moving to the next one whenever a launch
 * fails. If none opens, it ends at the app details page. On other phones, the standard
 * overlay-permission intent is handed to the caller's block. isFloatSearchEnabled builds on
 * isSystemAlertWindowEnabled, which reads a remote switch from the init config. The guide URLs
 * take a file suffix from the config's locLink and the device brand.
 */
package app.capture

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.ui.floatcapture.activity.CaptureSettingFragment
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.syronix.baseutil.BaseUtilConfig
import com.dradenor.nlog.statistics.Statistics
import com.dradenor.permission.PermissionCheck
import globals.AppGlobals as AppContext
import app.launch.ActivityTracker
import app.launch.AppPreferences
import com.quadalio.aihomework.MainDirections

object FloatSearchUtil {
    /**
     * vivo 手机搜题浮窗权限
     * com.vivo.permissionmanager/.activity.FloatWindowManagerActivity
     * com.vivo.permissionmanager/.activity.SoftPermissionDetailActivity
     * com.vivo.permissionmanager/.activity.PurviewTabActivity
     * com.vivo.permissionmanager/.activity.EntranceActivity
     */
    private var intentIndex = 0
    /**
     * Order matters: entries are tried from first to last by intentIndex, and each one passes this
     * app's package name under the "packagename" extra.
     */
    private val vivoSettingIntents: ArrayList<Intent> =
        arrayListOf<Intent>().apply {
            //悬浮窗
            add(Intent().apply {
                component = ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.FloatWindowManagerActivity")
                putExtra("packagename", AppContext.application.packageName)
            })
            //软件权限
            add(Intent().apply {
                component = ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.SoftPermissionDetailActivity")
                putExtra("packagename", AppContext.application.packageName)
            })
            add(Intent().apply {
                component = ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.PurviewTabActivity")
                putExtra("packagename", AppContext.application.packageName)
                putExtra("tabId", "1")
            })

            add(Intent().apply {
                component = ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.EntranceActivity")
                putExtra("packagename", AppContext.application.packageName)
            })
        }

    fun tryOpenVivoFloatPermissionPage(context: Activity) {
        // runCatching turns a failed launch, such as ActivityNotFoundException when this component
        // is absent, into false. The result comes back to the activity with request code 100.
        val success = runCatching { context.startActivityForResult(vivoSettingIntents[intentIndex], 100); true }.getOrDefault(false)
        KeyboardLogUtil.info(TAG, "tryOpenVivoFloatPermissionPage success:${success}, index :${intentIndex}")
        if (!success) {
            // For example, if indexes 0 to 3 all fail, the index reaches 4, which equals the list
            // size, and the app details page opens instead. On success the index stays at the
            // entry that opened.
            intentIndex++
            if (intentIndex >= vivoSettingIntents.size) {
                KeyboardLogUtil.info(TAG, "tryOpenVivoFloatPermissionPage,goSelfAppSetting")
                openAppSettings() // 一个也打不开就跳转到应用详情
            } else {
                tryOpenVivoFloatPermissionPage(context)
            }
        }
    }

    fun requestFloatPermission(block: (Activity, Intent) -> Unit) {
        KeyboardLogUtil.info(TAG, "requestFloatPermission")
        // Nothing happens when no current activity is tracked. On vivo the block is never called.
        ActivityTracker.getCurrentActivity()?.let {
            if (BaseUtilConfig.isDeviceBrand("VIVO")) {
                intentIndex = 0
                tryOpenVivoFloatPermissionPage(it)
            } else {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:${it.packageName}")
                // The block runs only when this check accepts the intent; otherwise only an error
                // is logged.
                if (CaptureSettingFragment.isIntentValidity(it, intent)) {
                    block(it, intent)
                } else {
                    KeyboardLogUtil.error(TAG, "isIntentValidity")
                }
            }
        }
    }

    fun openAppSettings() {
        val intent = Intent().apply {
            // A start from the application context rather than an activity needs
            // FLAG_ACTIVITY_NEW_TASK, or Android refuses it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", AppContext.application.packageName, null)
        }
        AppContext.application.startActivity(intent)
    }

    fun isSystemAlertWindowEnabled(): Boolean {
        // The remote switch must be exactly 1; a missing config or a null switch returns false
        // before anything is logged.
        if (AppPreferences.getInitConfig()?.hoverballSwitch?.functionSwitch != 1) return false
        val context = AppContext.application
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val systemAlertWindowEnabled =
            if (activityManager.isLowRamDevice && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                false
            } else {
                true
            }

        KeyboardLogUtil.info("FloatSearchUtil", "systemAlertWindowEnabled :${systemAlertWindowEnabled}")
        // Sent on every call past the switch check, for all brands, even though only vivo uses the
        // value.
        Statistics.onNlogStatEvent("SYSTEM_ALERT_WINDOW_ENABLED", "enabled", if (systemAlertWindowEnabled) "1" else "0")

        // only vivo devices depend on the low-RAM check
        return if (BaseUtilConfig.isDeviceBrand("VIVO")) {
            systemAlertWindowEnabled
        } else {
            true
        }
    }

    fun isFloatSearchEnabled(): Boolean {
        // The checks short-circuit from left to right. All of these are needed: overlay support,
        // alertSwitch equal to 1, the main camera guide not yet shown, and the CAMERA permission.
        return isSystemAlertWindowEnabled() &&
                AppPreferences.getInitConfig()?.hoverballSwitch?.alertSwitch == 1 &&
                !AppPreferences.hasShowMainCameraFloatGuide &&
                PermissionCheck.hasPermissions(AppContext.application, arrayOf(Manifest.permission.CAMERA))
    }

    fun openFloatingSearchSetting() {
        // Navigation happens only when the resumed activity is a NavigationActivity; the statistic
        // is sent either way.
        KeyboardLogUtil.info(TAG, "openFloatingSearchSetting")
        (ActivityTracker.getResumedActivity() as? NavigationActivity)?.navigate(MainDirections.actionGlobalCaptureSettingFragment(2))
        Statistics.onNlogStatEvent("HIS_033")
    }

    // picks the guide image by region (locLink) and phone brand
    fun getCaptureGuideImageUrl(): String {
        val initConfig = AppPreferences.getInitConfig()
        // Within each branch, the first matching brand wins. For example, locLink 2 on a non-MIUI
        // Oppo phone gives "oppo_vi", which leads to capture_guide_image_oppo_vi.webp. A null
        // config or an unknown locLink falls to the same choice as 4.
        val fileName = when (initConfig?.locLink) {
            1 -> if (BaseUtilConfig.isDeviceBrand("VIVO")) "vivo_in" else if (BaseUtilConfig.isMiui()) "xiaomi_in" else "oppo_in"
            2 -> if (BaseUtilConfig.isMiui()) "xiaomi_vi" else if (BaseUtilConfig.isOppo()) "oppo_vi" else "samsung_vi"
            3 -> if (BaseUtilConfig.isRealme()) "realme" else if (BaseUtilConfig.isOppo()) "oppo" else if (BaseUtilConfig.isTranssion()) "chuanyin" else "vivo"
            4 -> if (BaseUtilConfig.isDeviceBrand("MOTOROLA")) "motoluola" else "samsung"
            else -> if (BaseUtilConfig.isDeviceBrand("MOTOROLA")) "motoluola" else "samsung"
        }

        return "https://static.example/static/hy/h5-chat-atp-global/static/android/capture/capture_guide_image_$fileName.webp"
    }

    fun getCaptureDialogGuideUrl(): String {
        val initConfig = AppPreferences.getInitConfig()
        // A null config or any locLink other than 1 or 2 gives "default".
        val fileName = when (initConfig?.locLink) {
            1 -> "in"
            2 -> "vi"
            else -> "default"
        }
        return "https://static.example/static/hy/h5-chat-atp-global/static/android/guide/capture_dialog_guide_$fileName.zip"
    }

    /** The floating-search guide dialog's helper, made over the activity in front when first asked for. */
    @JvmField
    val lazyHolder: Lazy<Any?> = lazy(ActivityUtilsProvider)

    private const val TAG = "FloatSearchUtil"
}
