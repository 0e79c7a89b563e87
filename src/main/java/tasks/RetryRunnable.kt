package tasks

import app.core.ServiceLocator
import com.quadalio.aihomework.utils.BootLoginManager

/**
 * Work posted to the main thread; the kind picks it. Kind 5 follows a login (BootLoginManager's login
 * listener): the day's record of the launch login page counts as shown, so the page does not ask again
 * that day.
 */
class RetryRunnable(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                BootLoginManager.resetDayDetailIfNeeded()
                BootLoginManager.bootLoginDayDetail.hadShow = true
                BootLoginManager.bootLoginDetailDayCache = ServiceLocator.gson.toJson(BootLoginManager.bootLoginDayDetail)
            }
        }
    }
}
