/*
 * Each invoke casts the receiver and both arguments to the types its kind expects, so a mismatch
 * throws ClassCastException. Kind 0 returns the SharedPreferences object; any other kind returns
 * Unit after the tab switch.
 */
package app.launch

import android.content.ComponentCallbacks
import app.fragment.LazyLoadFragment
import com.quadalio.aihomework.core.App
import com.quadalio.aihomework.ui.home.HomeFragment

/**
 * Two-argument callback: kind 0 reads SharedPreferences of the App, any other kind switches the HomeFragment tab.
 */
class ArgsForwarder(
    private val receiver: ComponentCallbacks,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> (receiver as App).getSharedPreferences(p1 as String, p2 as Int)
        else -> {
            val host = receiver as HomeFragment
            val force = p1 as Int
            // When p2 is true, the visible hint of the current fragment is read before switching,
            // but only for a LazyLoadFragment.
            if (p2 as Boolean) {
                val fragment = host.getCurrentFragment()
                if (fragment is LazyLoadFragment<*>) {
                    fragment.getUserVisibleHint()
                }
            }
            HomeFragment.switchTab(host, force)
            Unit
        }
    }
}
