// Smallest version of the capture part's FloatSearchUtil (src/main/java/app/capture/FloatSearchUtil.kt), which
// waits for the capture settings screen (CaptureSettingFragment) and BaseUtilConfig.isTranssion: the two calls
// of the mine tab and the chat's float capture guide; goes when that file builds.
package app.capture

import android.Manifest
import android.content.pm.PackageManager
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.syronix.baseutil.BaseUtilConfig
import app.core.ServiceLocator
import app.launch.ActivityTracker
import app.launch.AppPreferences
import com.dradenor.nlog.statistics.Statistics
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.arch.NavigationActivity

object FloatSearchUtil {
    /**
     * The floating search is on, with the real file's checks: the config's hover ball and alert switches on (on vivo
     * also not a low-RAM device on Android 10 or later), the camera guide not yet shown, the camera granted.
     */
    fun isFloatSearchEnabled(): Boolean {
        val context = ServiceLocator.appContext
        val switch = AppPreferences.getInitConfig()?.hoverballSwitch
        if (switch?.functionSwitch != 1) return false
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val systemAlertWindowEnabled = !(activityManager.isLowRamDevice && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        Statistics.onNlogStatEvent("SYSTEM_ALERT_WINDOW_ENABLED", "enabled", if (systemAlertWindowEnabled) "1" else "0")
        return (systemAlertWindowEnabled || !BaseUtilConfig.isDeviceBrand("VIVO")) &&
            switch.alertSwitch == 1 && !AppPreferences.hasShowMainCameraFloatGuide &&
            context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /** The overlay window can be used: the hover ball switch is on and the device is not a low-RAM one on Android 10 or later. */
    fun isSystemAlertWindowEnabled(): Boolean {
        if (AppPreferences.getInitConfig()?.hoverballSwitch?.functionSwitch != 1) return false
        val activityManager = ServiceLocator.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return !(activityManager.isLowRamDevice && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
    }

    fun openFloatingSearchSetting() {
        (ActivityTracker.getResumedActivity() as? NavigationActivity)?.navigate(MainDirections.actionGlobalCaptureSettingFragment(2))
        Statistics.onNlogStatEvent("HIS_033")
    }
}
