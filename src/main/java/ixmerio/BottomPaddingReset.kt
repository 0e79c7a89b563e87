/*
 * Given a view, which must be a View or the cast throws, clears its left, top and right padding
 * and sets its bottom padding to the screen's fixed BOTTOM_PADDING.
 */
package ixmerio

import android.view.View
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment

class BottomPaddingReset : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val view = p1 as View
        view.setPadding(0, 0, 0, WholePageNewSearchFragment.BOTTOM_PADDING)
    }
    companion object {
        val INSTANCE = BottomPaddingReset()
    }
}
