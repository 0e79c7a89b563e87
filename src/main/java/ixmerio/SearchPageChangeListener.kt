/*
 * Pager listener that, on page selection, brings the search fragment's state in line with the new
 * page. It stores the index in the view model first, since later steps such as getChatFragment
 * read pagerIndex back. It then refreshes layout and empty state, marks the matching bubbles and
 * points the crop rectangle at the page's bubble. It also opens the sheet if it rested in state 4,
 * refreshes result view and bottom bar, sets send edit visibility from the chat's readiness, and
 * hides the keyboard if input had focus. Scroll callbacks do nothing.
 */
package ixmerio

import android.graphics.Path
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.views.ManyBubble
import androidx.viewpager.widget.ViewPager

internal class SearchPageChangeListener(
    private val fragment: WholePageNewSearchFragment
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(page: Int) {
        fragment.viewModel.showData.pagerIndex = page
        fragment.behavior.invalidateScrollingChild()
        fragment.refreshLayout()
        fragment.resetPager()
        fragment.updateEmptyState()
        // Mark the bubble of the selected page and bring it to the front.
        fragment.viewModel.showData.bubbles.forEach { matchItem ->
            if (matchItem.pageIndex == page) {
                matchItem.isSelected = true
                // Each selection gets a higher order, so the latest bubble draws on top.
                matchItem.order = ++fragment.bubbleCounter
                fragment.viewModel.showData.currentPath = Path(matchItem.path)
                fragment.viewModel.showData.currentAngle = matchItem.angle
            } else {
                matchItem.isSelected = false
            }
        }
        fragment.binding.flPicSearchSuccess.searchManyQuestionsDecor.invalidate()
        if (!fragment.isSearchEnded()) {
            fragment.binding.flPicSearchSuccess.searchManyQuestionsDecor.invalidate()
        }
        // The crop rect is set only when a bubble exists at that list position; this lookup uses
        // the list index, not pageIndex.
        if (page < fragment.viewModel.showData.bubbles.size) {
            val bubble = fragment.viewModel.showData.bubbles[page] as ManyBubble
            fragment.binding.flPicSearchSuccess.searchManyPhotoCrop.setCropRect(bubble.rect)
        }
        if (fragment.bottomSheetState == 4) {
            fragment.setSheetState(6)
        }
        fragment.refreshResultView(page)
        fragment.refreshBottomBar(page)
        val chatFragment = fragment.getChatFragment(fragment.viewModel.showData.pagerIndex)
        if (chatFragment != null) {
            fragment.updateSendEditVisible(chatFragment.isReady)
        }
        if (fragment.isInputFocused) {
            fragment.navigationActivity?.let {
                KeyboardUtils.hideSoftInput(it)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
