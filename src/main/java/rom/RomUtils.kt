package rom

import android.app.ActivityManager
import android.content.Context
import app.core.ServiceLocator

object RomUtils {
    /** A device with at least 6 GB of memory and 8 cores counts as high end. */
    fun isHighEndDevice(): Boolean {
        val info = ActivityManager.MemoryInfo()
        (ServiceLocator.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info.totalMem >= 6L * 1024 * 1024 * 1024 && Runtime.getRuntime().availableProcessors() >= 8
    }
}
