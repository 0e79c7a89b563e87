/*
 * Posts a SplashNavigator to the activity's UI thread: state 0 selects the legacy splash path, and
 * any other state selects the new path, passed on as 1.
 */
package app.adinit

import com.quadalio.aihomework.ui.init.InitActivity
import kotlinx.coroutines.CancellableContinuation

internal class InitActivityAction(
    private val activity: InitActivity,
    private val continuation: CancellableContinuation<Boolean>,
    private val state: Int,
) : () -> Unit {
    override fun invoke() {
        when (state) {
            0 -> activity.runOnUiThread(SplashNavigator(activity, continuation, 0))
            else -> activity.runOnUiThread(SplashNavigator(activity, continuation, 1))
        }
    }
}
