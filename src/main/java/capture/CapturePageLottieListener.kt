/*
 * When the real Lottie composition has loaded, this listener swaps out the placeholder animation:
 * it stops the fake view and removes it from llAniGuide, then shows and starts the real one.
 */
package capture

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.quadalio.aihomework.ui.floatcapture.activity.CaptureSettingFragment

internal class CapturePageLottieListener(
    private val fragment: CaptureSettingFragment
) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        fragment.requireBinding().capturePageLottieFake.cancelAnimation()
        fragment.requireBinding().llAniGuide.removeView(fragment.requireBinding().capturePageLottieFake)
        fragment.requireBinding().capturePageLottie.visibility = View.VISIBLE
        fragment.requireBinding().capturePageLottie.playAnimation()
    }
}
