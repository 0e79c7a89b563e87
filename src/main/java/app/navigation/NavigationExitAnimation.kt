/*
 * On exit transition, pops the navigation back stack when the host is a NavigationActivity, and
 * disables the window transition animation when the params are HybirdParamsInfo with
 * transitionAnimation 0.
 */
package app.navigation

import actions.ActivityTask
import android.app.Activity
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.lib_homework.hybrid.HybirdParamsInfo

class NavigationExitAnimation : ActivityTask() {
    override fun exitTransition() {
        val activity = host as Activity?
        if (activity is NavigationActivity) {
            activity.navController()?.popBackStack()
        }
        val config = params
        if (config is HybirdParamsInfo && config.transitionAnimation == 0) {
            activity?.overridePendingTransition(0, 0)
        }
    }
}
