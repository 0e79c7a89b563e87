/*
 * Runs one deferred startup job when the main message queue goes idle, picked by mode: deferred
 * initialization followed by the idle tasks, launch-cost reporting with location and first-launch
 * time, or starting the periodic config refresh.
 */
package app.launch2

import android.os.MessageQueue
import app.core.ServiceLocator
import app.launch.AppPreferences
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.AppLaunchTracker
import com.quadalio.aihomework.utils.LocationUtil
import kotlinx.coroutines.launch
import startup.DeferredInitializer

class IdleHandlerTask(
    private val activity: MainActivity,
    private val mode: Int
) : MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {
        when (mode) {
            0 -> {
                runCatching {
                    DeferredInitializer.initialize(ServiceLocator.application)
                    ServiceLocator.sessionManager.launch {
                        MainActivity.runIdleTasks(activity)
                    }
                }
                // Returning false removes this handler from the queue, so each instance runs only
                // once.
                return false
            }
            1 -> {
                runCatching {
                    AppLaunchTracker.reportAppLaunchCost()
                }
                LocationUtil.getLocation(activity)
                // Zero marks an unset time, so the first recorded launch time is written once and
                // then kept.
                if (AppPreferences.firstLaunchTime == 0L) {
                    AppPreferences.firstLaunchTime = System.currentTimeMillis()
                }
                return false
            }
            else -> {
                activity.getMainViewModel().startRefreshConfig()
                return false
            }
        }
    }
}
