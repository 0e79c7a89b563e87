package app.hybrid

import com.quadalio.aihomework.databinding.ActivitySubmitRequirementsBinding

/**
 * Posted by [GuideLineDrawListener] after a draw of the scan page: the textbook panel's middle
 * area follows the guide lines' middle area.
 */
class GuideLineDrawRunnable(
    private val binding: ActivitySubmitRequirementsBinding,
    kind: Int,
) : Runnable {
    override fun run() {
        binding.textBooksContainer.setMiddleAreaMarginTop(binding.cameraActivityGuideLineView.middleAreaTop.toInt())
    }
}
