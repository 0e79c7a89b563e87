package listener

import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment

/**
 * A use the daily limit held back, run once the limit lets it go on: question [index]'s page of the
 * whole-page search shows. Its callers make kind 4 only.
 */
class GoSettingClickListener(
    private val kind: Int,
    private val fragment: WholePageNewSearchFragment,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        fragment.loadPage(index)
    }
}
