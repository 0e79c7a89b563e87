package capture

import android.view.View
import com.airbnb.lottie.a0_2
import com.quadalio.aihomework.ui.floatcapture.activity.CaptureSettingFragment

internal class CapturePageLottieListener(
    private val fragment: CaptureSettingFragment
) : a0_2 {
    /**
     * The fake view is removed before capturePageLottie is shown, so the two never appear
     * together.
     */
    override fun a() {
        fragment.requireBinding().capturePageLottieFake.g()
        fragment.requireBinding().llAniGuide.removeView(fragment.requireBinding().capturePageLottieFake)
        fragment.requireBinding().capturePageLottie.visibility = View.VISIBLE
        fragment.requireBinding().capturePageLottie.l()
    }
}
