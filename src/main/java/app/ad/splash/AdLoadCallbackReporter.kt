/*
 * Wraps another load callback. Each result and finish goes to the delegate first. The first
 * successful result, while the shared flag is still false, sets that flag and sends two reports
 * that carry the elapsed load time.
 */
package app.ad.splash

import ad.cache.AdStateCallback
import app.ads.BusinessAdError
import app.ads.BusinessAdInfo
import com.quadalio.aihomework.ui.adNew.manager.BaseAdManager
import kotlin.jvm.internal.Ref

class AdLoadCallbackReporter(
        val delegate: AdStateCallback?,
        val finishedFlag: Ref.BooleanRef,
        val startTime: Long,
        val manager: BaseAdManager,
        val placementId: String
) : AdStateCallback {

    override fun onResult(
            success: Boolean,
            isOutTime: Boolean,
            adInfo: BusinessAdInfo?,
            adError: BusinessAdError?
    ) {
        delegate?.onResult(success, isOutTime, adInfo, adError)
        // The flag makes these reports fire only once. A later success, or one after another
        // holder of the same flag has set it, reports nothing.
        if (success && !finishedFlag.element) {
            finishedFlag.element = true
            // Example: a startTime of 10000 and a current time of 12500 give 2500, which is sent
            // as "2500".
            val splashLoadTime = System.currentTimeMillis() - startTime
            val adSource = adInfo?.atAdInfo
            manager.report("HGU_0077", placementId, adSource, "isOutTime", if (isOutTime) "1" else "0")
            manager.report("HGU_103", placementId, adInfo?.atAdInfo, "times", splashLoadTime.toString(), "isOutTime", if (isOutTime) "1" else "0")
        }
    }

    override fun onFinished(finished: Boolean) {
        delegate?.onFinished(finished)
    }
}
