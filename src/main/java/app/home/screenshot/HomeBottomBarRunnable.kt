package app.home.screenshot

import android.app.Application
import android.content.ComponentCallbacks
import android.view.View
import com.quadalio.aihomework.databinding.FragmentHomeBinding
import com.quadalio.aihomework.ui.home.HomeFragment
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback

/**
 * Action 0 toggles the bottom bar on a HomeFragment; any other value forwards hidden to
 * LifecycleCallback. The cast throws if p is the wrong type for i.
 */
class HomeBottomBarRunnable(val p: ComponentCallbacks, private val hidden: Boolean, val i: Int) : Runnable {
    override fun run() {
        when (i) {
            0 -> {
                p as HomeFragment
                (p.binding as FragmentHomeBinding).bottomView.visibility = if (hidden) View.GONE else View.VISIBLE
            }

            else -> LifecycleCallback.a(p as Application, hidden)
        }
    }
}
