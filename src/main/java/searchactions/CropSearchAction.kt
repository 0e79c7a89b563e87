package searchactions

import android.graphics.RectF
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment

/**
 * An area of the whole-page picture ([rect]) that the daily limit held back: once the limit lets it
 * go on, it is searched ([kind] 5, the only one asked for).
 */
class CropSearchAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val fragment: WholePageNewSearchFragment,
    private val rect: RectF,
) : () -> Unit {
    override fun invoke() {
        WholePageNewSearchFragment.searchInArea(fragment, rect)
    }
}
