package app.ad.splash

import androidx.lifecycle.q0_2
import app.launch.AppPreferences
import com.quadalio.aihomework.ui.adNew.manager.BaseAdManager

/**
 * Mode 0 hands the manager to q0_2.B.y.a; any other mode calls q0_2.B.y.b and drops the app-state
 * listener.
 */
class ShowAdTask(val manager: BaseAdManager, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                q0_2.B.y.a(manager)
            }
            else -> {
                // Failures during teardown are swallowed so the posted task never throws on the
                // main thread.
                kotlin.runCatching {
                    q0_2.B.y.b(manager)
                    AppPreferences.instance.getSharedViewModel().unregister(manager.appStateListener)
                }
            }
        }
    }
}
