/*
 * Plays the loaded guide animation on the search screen's guide view, taking its images from the
 * guide's asset folder.
 */
package ixmerio

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment

class LottieCompositionListener(val fragment: WholePageNewSearchFragment) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition?) {
        // A null composition leaves the guide view untouched.
        if (result == null) {
            return
        }
        // Repeat count 1 with RESTART plays the animation twice, each time from the start.
        fragment.binding.flPicSearchSuccess.guideLottieView.repeatCount = 1
        fragment.binding.flPicSearchSuccess.guideLottieView.repeatMode = LottieDrawable.RESTART
        fragment.binding.flPicSearchSuccess.guideLottieView.setComposition(result)
        fragment.binding.flPicSearchSuccess.guideLottieView.imageAssetsFolder =
            "anim/full_page_rect_drag_guide/images"
        fragment.binding.flPicSearchSuccess.guideLottieView.playAnimation()

        // Each loaded composition adds one more SearchAnimatorListener of kind 0 to the view.
        fragment.binding.flPicSearchSuccess.guideLottieView.addAnimatorListener(
            SearchAnimatorListener(
                fragment,
                0
            )
        )
    }
}
