package app.ad.splash

import androidx.lifecycle.ProcessLifecycleOwner
import app.launch.AppPreferences
import com.quadalio.aihomework.ui.adNew.manager.BaseAdManager

/**
 * Mode 0 adds the manager as an observer of the process lifecycle; any other mode removes it and
 * drops the app-state listener.
 */
class ShowAdTask(val manager: BaseAdManager, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                ProcessLifecycleOwner.get().lifecycle.addObserver(manager)
            }
            else -> {
                // Failures during teardown are swallowed so the posted task never throws on the
                // main thread.
                kotlin.runCatching {
                    ProcessLifecycleOwner.get().lifecycle.removeObserver(manager)
                    AppPreferences.instance.getSharedViewModel().unregister(manager.appStateListener)
                }
            }
        }
    }
}
