/*
 * Turns each push home-index event into a HomeDirectionArgs chosen by its path. It then posts
 * fragment.openDirection with that value to the main handler, so navigation is queued there
 * whatever thread emits.
 */
package app.home.screenshot

import app.chat.LogUtil2
import app.push.PushHomeIndex
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.views.HomeTabHelper
import kotlinx.coroutines.flow.FlowCollector

class HomeIndexCollector(private val fragment:HomeFragment) : FlowCollector<PushHomeIndex> {
    override suspend fun emit(value: PushHomeIndex) {
        LogUtil2.i("push", "homeIndexFlow index :$value")
        // Unlisted paths fall through to a plain GoToCamera with no camera type or source.
        var h: HomeDirectionArgs = HomeDirectionArgs.GoToCamera()
        when (value.path) {
            "/camera" -> {
                h = HomeDirectionArgs.GoToCamera(cameraType = value.cameraType, from = value.from)
            }

            "/chat" -> {
                h = HomeDirectionArgs.GoToChat()
            }

            "/mine" -> {
                // The mine tab index depends on the layout: 4 in the new tab layout, 3 otherwise.
                // Discover likewise uses 0 or 2.
                h = HomeDirectionArgs.GoToMine(tabIdIndex = if (HomeTabHelper.isNewTabLayout()) 4 else 3)
            }

            "/reading" -> h = HomeDirectionArgs.GoToReading()

            "/writing" -> h = HomeDirectionArgs.GoToWriting()

            "/discover" -> {
                h = HomeDirectionArgs.GoToFind(tabIdIndex = if (HomeTabHelper.isNewTabLayout()) 0 else 2)
            }
        }
        MainThreadUtil.mainHandler.post { fragment.openDirection(h) }
    }
}
