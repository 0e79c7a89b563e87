// Smallest version of the capture part's FloatSearchUtil (src/main/java/app/capture/FloatSearchUtil.kt), which
// waits for the capture settings screen (CaptureSettingFragment) and BaseUtilConfig.isTranssion: the two calls
// of the mine tab; goes when that file builds.
package app.capture

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import app.core.ServiceLocator
import app.launch.ActivityTracker
import app.launch.AppPreferences
import com.dradenor.nlog.statistics.Statistics
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.arch.NavigationActivity

object FloatSearchUtil {
    /** The floating search is on: switched on by the config, allowed to draw over apps, camera granted. */
    fun isFloatSearchEnabled(): Boolean {
        val context = ServiceLocator.appContext
        val switch = AppPreferences.getInitConfig()?.hoverballSwitch
        return switch?.functionSwitch == 1 && Settings.canDrawOverlays(context) &&
            switch.alertSwitch == 1 && !AppPreferences.hasShowMainCameraFloatGuide &&
            context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    fun openFloatingSearchSetting() {
        (ActivityTracker.getResumedActivity() as? NavigationActivity)?.navigate(MainDirections.actionGlobalCaptureSettingFragment(2))
        Statistics.onNlogStatEvent("HIS_033")
    }
}
