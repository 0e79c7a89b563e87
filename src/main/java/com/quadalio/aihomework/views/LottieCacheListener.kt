package com.quadalio.aihomework.views

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import java.lang.ref.WeakReference

/**
 * Caches the loaded composition on the view before handing it to the callback.
 */
class LottieCacheListener(
    private val view: SecureLottieAnimationView,
    private val completeCallback: (LottieComposition) -> Unit
) : LottieListener<LottieComposition> {

    /**
     * One fixed key, so every composition this listener loads overwrites the same cache entry.
     */
    private val animationPath = "anim/capture_bottom_sheet_guide/data.json"

    override fun onResult(composition: LottieComposition) {
        // Cached weakly so the composition can still be collected once nothing else holds it.
        view.compositionCache[animationPath] = WeakReference(composition)
        completeCallback.invoke(composition)
    }
}
