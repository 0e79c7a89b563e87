/*
 * Applies one kind of screen update, picked by the status given at construction, to the search
 * screen with the value passed in.
 */
package ixmerio

import androidx.core.view.isGone
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment

class SearchStateListener(
    val fragment: WholePageNewSearchFragment,
    val status: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (status) {
            0 -> {
                val result = p1 as Int
                // Heights above MAX_KEYBOARD_HEIGHT leave the padding as it was.
                if (result <= WholePageNewSearchFragment.MAX_KEYBOARD_HEIGHT) {
                    fragment.binding.clContainer.setPadding(0, WholePageNewSearchFragment.TOP_PADDING, 0, result)
                }
            }

            1 -> {
                // In view states 1 and 2 the keyboard does not move the layout.
                if (fragment.viewState != 2 && fragment.viewState != 1) {
                    fragment.adjustForKeyboard(p1 as Int)
                }
            }

            2 -> {
                fragment.updateState(p1 as Int)
            }

            3 -> {
                fragment.searchEnabled = p1 as Boolean
            }

            else -> {
                // true hides the network tips, false shows them.
                fragment.binding.flResultArea.networkUnavailableTips.isGone = p1 as Boolean
            }
        }
    }
}
