/*
 * On every points emission, requests points and tasks with false, but only while the fragment is
 * not hidden.
 */
package app.home.screenshot

import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.ui.mine.MineFragment4Points

suspend fun loadMinePoints(fragment: HomeFragment){
    MineFragment4Points.pointsFlow.collect {
        if (fragment.isHidden.not()) {
            fragment.requestPointsAndTask(false)
        }
    }
}
