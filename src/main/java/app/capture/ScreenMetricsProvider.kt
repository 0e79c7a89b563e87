/*
 * Provides, by mode, either the usable screen height or the system WindowManager, with one shared
 * instance for each.
 */
package app.capture

import android.content.Context
import android.view.WindowManager
import com.quadalio.aihomework.utils.AppCommonUtils
import app.core.ServiceLocator
import density.DensityUtils as ScreenUtil
class ScreenMetricsProvider(private val mode: Int) : () -> Any? {

    /**
     * Mode 0 subtracts the status and navigation bar heights from the real screen height. Any
     * other mode returns the WindowManager, or null if the cast fails.
     */
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                AppCommonUtils.getRealScreenHeight(ServiceLocator.getAppContext()) -
                        ScreenUtil.getStatusBarHeight(ServiceLocator.getAppContext()) -
                        AppCommonUtils.getNavigationBarHeight(ServiceLocator.getAppContext())
            }
            else -> {
                ServiceLocator.getAppContext().getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            }
        }
    }

    companion object {
        val screenHeightProvider = ScreenMetricsProvider(0)
        val windowManagerProvider = ScreenMetricsProvider(1)
    }
}
