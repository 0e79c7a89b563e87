/*
 * Two-argument callback for the search fragment whose meaning depends on type: a page load status
 * change, a swipe request toward a neighbouring page, or a send edit visibility change for one
 * page.
 */
package ixmerio

import app.chat.LogUtil2 as LogUtil
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.utils.RequestRetryUtils

// Shared callback; [type] selects which of the fragment's callbacks this instance serves.
internal class SearchStatusLambda(
    private val fragment: WholePageNewSearchFragment,
    private val type: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                val pagerIdx = p1 as Int
                val status = p2 as Int
                LogUtil.i("IxmeRioFragment", "loadStatusChangeCallback, index: $pagerIdx, status: $status")
                // Status is stored per page in kIds before the refreshes, so they read the new
                // value.
                fragment.kIds[pagerIdx] = status
                fragment.refreshResultView(pagerIdx)
                fragment.refreshBottomBar(pagerIdx)
            }

            1 -> {
                val position = p1 as Int
                val direction = p2 as String
                // A left swipe targets the next page and any other direction the previous one,
                // e.g. position 3 and left give 4.
                val index = if (direction == "left") position + 1 else position - 1
                // The page is scrolled to at once when isLoaded or isFailed gives true or null, or
                // when executeWithRetry with a scroll action returns false.
                if (fragment.viewModel.isLoaded(index) != false ||
                    fragment.viewModel.isFailed(index) != false ||
                    !RequestRetryUtils.executeWithRetry(1, SearchIndexAction(fragment, index, 0))
                ) {
                    fragment.scrollToPage(index)
                }
            }

            else -> {
                val pagerIdx = p1 as Int
                val visible = p2 as Boolean
                // Visibility changes for any page other than the current one are ignored.
                if (pagerIdx == fragment.viewModel.showData.pagerIndex) {
                    fragment.updateSendEditVisible(visible)
                }
            }
        }
    }
}
