package app.home.screenshot

import android.content.ComponentCallbacks
import android.view.View
import com.quadalio.aihomework.databinding.FragmentHomeBinding
import com.quadalio.aihomework.ui.home.HomeFragment

/**
 * Action 0 toggles the bottom bar on a HomeFragment. The cast throws if p is the wrong type for i.
 */
class HomeBottomBarRunnable(val p: ComponentCallbacks, private val hidden: Boolean, val i: Int) : Runnable {
    override fun run() {
        when (i) {
            0 -> {
                p as HomeFragment
                (p.binding as FragmentHomeBinding).bottomView.visibility = if (hidden) View.GONE else View.VISIBLE
            }
        }
    }
}
