/*
 * Runnable that does one HomeFragment task chosen by i. 0 resets and enables padding, then sets
 * the reading tips count to the tab count, which is 0 when tabHelper or tabs is null. 1 may show
 * DorveBex once. Any other value reruns initTabs.
 */
package app.home.screenshot

import app.chat.LogUtil2
import app.subscribe.SubscribeManager
import app.dorvebex.DorveBex
import app.user.UserManager
import com.quadalio.aihomework.databinding.FragmentHomeBinding
import com.quadalio.aihomework.ui.home.HomeFragment

class HomeActions(val p: HomeFragment, val i: Int) : Runnable {
    override fun run() {
        when (i) {
            0 -> {
                LogUtil2.d("HomeFragment", "refreshPadding start ")
                p.resetPadding()
                p.setPaddingEnabled(true)
                (p.binding as FragmentHomeBinding)
                    .readingTaskTipsView
                    .setCount(p.tabHelper?.tabs?.size ?: 0)
            }

            1 -> {
                val userInfo = UserManager.getUser()
                // The dialog only shows when the stored user has vipCanMerge true and
                // subscriptions are enabled. A null user skips it.
                if (userInfo?.vipCanMerge == true && SubscribeManager.isSubscribeEnable()) {
                    p.getNavigationActivity()?.let { DorveBex.showFragmentOnce(it) }
                }
            }

            else -> p.initTabs()
        }
    }
}
