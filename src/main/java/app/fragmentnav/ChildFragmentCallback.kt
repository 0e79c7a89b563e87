/*
 * When a fragment attaches, its tag is removed from the holder's savedIds if present, and only in
 * that case the holder's lifecycle observer is added to that fragment.
 */
package app.fragmentnav

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

internal class ChildFragmentCallback(private val navigator: NavigatorHolder) : FragmentOnAttachListener {
    override fun onAttachFragment(fm: FragmentManager, fragment: Fragment) {
        if (navigator.savedIds.remove(fragment.tag)) {
            fragment.lifecycle.addObserver(navigator.lifecycleObserver)
        }
    }
}
