/*
 * Refreshes a dialog scroll view's dividers, then turns off over-scroll unless its first child is
 * taller than the view.
 */
package dialog

import android.view.View
import com.afollestad.materialdialogs.internal.main.DialogScrollView

object OverScrollModeUpdater : (DialogScrollView) -> Unit {
    override fun invoke(view: DialogScrollView) {
        view.invalidateDividers()
        // With no child or an unmeasured view, the content height counts as 0, so over-scroll
        // stays off.
        val contentHeight = if (view.childCount == 0 || view.measuredHeight == 0)
            0
        else
            view.getChildAt(0).measuredHeight
        view.overScrollMode = if (contentHeight <= view.height) View.OVER_SCROLL_NEVER else View.OVER_SCROLL_IF_CONTENT_SCROLLS
    }
}
