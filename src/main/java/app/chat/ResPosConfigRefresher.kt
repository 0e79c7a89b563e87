/*
 * Refreshes the shortcut list and the resource-position banner, then loads the resource-position
 * config if none is held yet. The load is skipped when MainActivity is resumed with a current
 * fragment other than HomeFragment.
 */
package app.chat

import android.app.Activity
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.ResPosUtils
import app.launch.ActivityTracker

internal class ResPosConfigRefresher(
    private val viewModel: ChatViewModel
) {
    suspend fun refresh() {
        viewModel.fetchShortcutList()
        viewModel.showResPosBanner()
        // Only the home page may trigger loading the config
        if (ActivityTracker.getResumedActivity() is MainActivity) {
            val activity: Activity? = ActivityTracker.getResumedActivity()
            val navigationActivity: NavigationActivity? = activity as? MainActivity
            val fragment = navigationActivity?.currentFragment()
            // The check compares simple class names. A null current fragment does not stop the
            // load.
            if (fragment != null && "HomeFragment" != fragment.javaClass.simpleName) {
                return
            }
        }
        // A config that is already present is never reloaded here.
        if (ResPosUtils.resPosConfig.value == null) {
            ResPosUtils.loadResPosConfig()
        }
    }
}
