/*
 * Supplies, chosen by mode, either a reset of the result sheet's web view height or a pixel height
 * derived from the screen height.
 */
package app.capture

import app.core.ServiceLocator
import density.DensityUtils
import kotlin.math.roundToInt

class CaptureSheetAction(private val owner: CaptureResultBottomSheetManager, private val mode: Int) :
    () -> Any? {

    /**
     * Mode 1 gives half the screen plus 50dp, mode 2 gives ninety percent plus 60dp, and other
     * modes give a fifth, so a 2000-pixel screen gives 400.
     */
    private fun computeHeight(): Int {
        return when (mode) {
            1 -> {
                (owner.screenHeight.value as Int * 0.5f).roundToInt() + DensityUtils.dpToPx(
                    50F,
                    ServiceLocator.appContext
                )
            }
            2 -> {
                (owner.screenHeight.value as Int * 0.9f).roundToInt() +
                        DensityUtils.dpToPx(60f, ServiceLocator.appContext)
            }
            else -> {
                (owner.screenHeight.value as Int * 0.2f).roundToInt()
            }
        }
    }

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                owner.resetWebViewHeight(false)
                Unit
            }
            1 -> computeHeight()
            2 -> computeHeight()
            else -> computeHeight()
        }
    }
}
