/*
 * A no-argument callback that selects the activity's tab at the given index when run.
 */
package app.launch2

import com.quadalio.aihomework.ui.MainActivity

class TabSelectRunner(
    private val activity: MainActivity,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        activity.selectTab(index)
    }
}
