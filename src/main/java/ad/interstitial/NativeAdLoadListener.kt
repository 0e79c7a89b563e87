/*
 * Handles native ad load results for a loader. Success clears the shared retry counter and starts
 * image preparation. Failure reposts the loader's retry runnable on the main handler with
 * exponential backoff.
 */
package ad.interstitial

import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeNetworkListener
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.quadalio.aihomework.utils.MainThreadUtil
import kotlin.math.pow

/**
 * ATNativeNetworkListener
 */
class NativeAdLoadListener(private val loader: NativeAdLoader) : ATNativeNetworkListener {

    override fun onNativeAdLoaded() {
        KeyboardLogUtil.i(loader.getLogTag(), "onNativeAdLoaded")
        loader.retryCount = 0
        loader.prepareAdImages()
    }

    override fun onNativeAdLoadFail(adError: AdError) {
        KeyboardLogUtil.i(
            loader.getLogTag(),
            "onNativeAdLoadFail, $adError, fullErrorInfo=${adError.fullErrorInfo}, nativeAdFailLoadCount = ${loader.retryCount}"
        )

        // The count is raised before the delay is computed, so failures 1 to 5 wait 2, 4, 8, 16
        // and 32 seconds. The sixth failure resets the count to 0 and posts nothing.
        loader.retryCount++
        if (loader.retryCount <= 5) {
            val delay = 1000 * 2.0.pow(loader.retryCount).toLong()
            MainThreadUtil.mainHandler.postDelayed(loader.retryRunnable, delay)
        } else {
            loader.retryCount = 0
        }
    }
}
