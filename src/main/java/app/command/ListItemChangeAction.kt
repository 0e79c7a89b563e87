/*
 * Depending on kind, either tells a profile list that a row was inserted or removed, or triggers a
 * search on the whole-page search screen. The constructor's argument order picks kind: (Boolean,
 * Int) gives 1, while (Int) or (Int, Boolean) gives 0. The same two fields are read as row change
 * data for kind 0 and as search parameters for kind 1.
 */
package app.command

import app.camera5.DeferredSearchAction
import app.dialogs.OcrNotRecognizedDialog
import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import com.quadalio.aihomework.ui.mine.MineFragment
import com.quadalio.aihomework.ui.mine.MineFragment4Points
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.utils.AppConfigHolder
import com.quadalio.aihomework.utils.RequestRetryUtils

class ListItemChangeAction: UiAction, FragmentAction {
    val inserted: Boolean
    var kind: Int
    val position: Int

    constructor(inserted: Boolean, position: Int) {
        kind = 1
        this.inserted = inserted
        this.position = position
    }

    /**
     * A lone position means an insertion of kind 0.
     */
    constructor(position: Int) : this(position, true)

    constructor(position: Int, insert: Boolean) {
        kind = 0
        this.position = position
        inserted = insert
    }

    override fun apply(fragment: BaseBindingFragment<*>) {
        when (kind) {
            0 -> {
                // MineFragment4Points is tested first, so a fragment matching both types only
                // takes this branch; a null adapter turns each notify into a no-op.
                if (fragment is MineFragment4Points) {
                    if (inserted) {
                        fragment.binding.recyclerView.adapter?.notifyItemInserted(position)
                        if (AppConfigHolder.isShown) {
                            fragment.updatePointsView()
                        }
                    } else {
                        fragment.binding.recyclerView.adapter?.notifyItemRemoved(position)
                    }
                } else if (fragment is MineFragment) {
                    if (inserted) {
                        fragment.binding.recyclerview.adapter?.notifyItemInserted(position)
                    } else {
                        fragment.binding.recyclerview.adapter?.notifyItemRemoved(position)
                    }
                }
            }
            else -> {
                if (fragment is WholePageNewSearchFragment) {
                    // Stops here once the fragment is detached, before its view is touched.
                    if (!fragment.isAdded || fragment.context == null) return
                    // Drops any pending searchRunnable so a search scheduled earlier does not run
                    // alongside the one chosen below.
                    fragment.view?.removeCallbacks(fragment.searchRunnable)
                    // No current dialog counts as not shown; while the dialog is showing, no
                    // search starts.
                    val shown = OcrNotRecognizedDialog.currentDialog?.isShowing ?: false
                    if (!shown) {
                        if (RequestRetryUtils.executeWithRetry(1, DeferredSearchAction(fragment, inserted, position))) {
                            fragment.onSearchDeferred()
                        } else {
                            fragment.startSearch(position, inserted)
                        }
                    }
                }
            }
        }
    }
}
