/*
 * Click callback that passes the index p1 to HomeFragment.selectTab whatever the type. The Boolean
 * argument is ignored.
 */
package app.home.screenshot

import com.quadalio.aihomework.ui.home.HomeFragment

class HomeIntObserver(private val fragment: HomeFragment, private val type: Int) : Function2<Int, Boolean, Unit> {
    override fun invoke(p1: Int, p2: Boolean) {
        when (type) {
            0 -> HomeFragment.selectTab(fragment, p1)
            else -> HomeFragment.selectTab(fragment, p1)


        }
    }
}
