/*
 * Runs a deferred step of the search screen, chosen by the kind given at construction: opening the
 * sheet, saving the history, or logging a failure and handing it to the screen.
 */
package ixmerio

import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.dradenor.nlog.statistics.Statistics

class SearchActionRunnable(
    val fragment: WholePageNewSearchFragment,
    val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                // Kinds 0 and 1 do the same: sheet state 3 when expandOnShow is set, else 6, with
                // expanding and moving down both allowed again.
                fragment.behavior.state = if (fragment.expandOnShow) 3 else 6
                fragment.behavior.setDisableExpanded(false)
                fragment.behavior.setDisableAnchoreDown(false)
            }

            1 -> {
                fragment.behavior.state = if (fragment.expandOnShow) 3 else 6
                fragment.behavior.setDisableExpanded(false)
                fragment.behavior.setDisableAnchoreDown(false)
            }

            2 -> {
                fragment.viewModel.saveHistory()
            }

            3 -> {
                // Kinds 3 and 5 log GUC_025, and kind 4 and every other kind log GUB_081, all with
                // failedsource 3, before the failure is handled.
                Statistics.onNlogStatEvent("GUC_025", "failedsource", "3")
                fragment.handleFailure()
            }

            4 -> {
                Statistics.onNlogStatEvent("GUB_081", "failedsource", "3")
                fragment.handleFailure()
            }
            5 -> {
                Statistics.onNlogStatEvent("GUC_025", "failedsource", "3")
                fragment.handleFailure()
            }
            else -> {
                Statistics.onNlogStatEvent("GUB_081", "failedsource", "3")
                fragment.handleFailure()
            }
        }
    }
}
