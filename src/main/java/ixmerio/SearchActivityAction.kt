/*
 * Deferred no-argument action: invoking it hands the stored activity, type and search fragment to
 * the fragment class's static launchSearch.
 */
package ixmerio

import androidx.fragment.app.FragmentActivity
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment

internal class SearchActivityAction(
    private val activity: FragmentActivity,
    private val type: Int,
    private val fragment: WholePageNewSearchFragment,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        WholePageNewSearchFragment.launchSearch(activity, type, fragment)
    }
}
