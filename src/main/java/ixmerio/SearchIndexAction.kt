/*
 * Deferred page action: type 0 scrolls the search fragment to the index, any other type notifies
 * it that page changed.
 */
package ixmerio

import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment

internal class SearchIndexAction(
    private val fragment: WholePageNewSearchFragment,
    private val index: Int,
    private val type: Int
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> fragment.scrollToPage(index)
            else -> fragment.notifyPageChanged(index)
        }
    }
}
