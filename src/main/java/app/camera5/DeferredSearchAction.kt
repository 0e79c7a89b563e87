/*
 * Wraps a deferred search step as a no-argument function. The public constructor used picks the
 * target type and sets kind 0 for a crop fragment or kind 1 for a whole-page search fragment.
 */
package app.camera5

import app.fragment.BaseBindingFragment
import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.utils.RequestRetryUtils

class DeferredSearchAction private constructor(
    private val flag: Boolean,
    private val index: Int,
    private val target: BaseBindingFragment<*>,
    private val kind: Int
) : Function0<Unit> {

    constructor(flag: Boolean, index: Int, target: PhotoCropFragment) : this(
        flag, index, target, 0
    )

    constructor(target: WholePageNewSearchFragment, flag: Boolean, index: Int) : this(
        flag, index, target, 1
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                // For the crop fragment, handleConfirm runs when flag is false or when
                // executeWithRetry returns false for this index with a DislikeAction; a true
                // result skips it. Kind 1 instead starts the search with the same index and flag.
                if (!flag || !RequestRetryUtils.executeWithRetry(
                        index,
                        DislikeAction(target as PhotoCropFragment, 1)
                    )) {
                    (target as PhotoCropFragment).handleConfirm()
                }
            }
            else -> {
                (target as WholePageNewSearchFragment).startSearch(index, flag)
            }
        }
    }
}
