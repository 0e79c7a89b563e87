/*
 * Bridges one ad load result back into a suspended coroutine. The five-argument invoke forwards
 * success or failure to the optional AdLoadCallback. It then resumes the continuation through
 * AdLoadTask.resumeOnce, whose shared finishedFlag lets only the first result resume it.
 */
package ad.pricing

import ad.cache.AdLoadCallback
import app.chat.LogUtil2
import callback.AdCallbackBase
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation

class AdLoadListener(
    val loop: AdLoadTask,
    val listener: AdLoadCallback?,
    val placementId: String,
    val finishedFlag: Ref.BooleanRef,
    val continuation: CancellableContinuation<Boolean>
) : Lambda<Unit>(5), AdCallbackBase {
    override fun invoke(
        success: Boolean,
        isLastUnit: Boolean,
        adInfo: ATAdInfo?,
        adError: AdError?,
        adInfoList: List<ATAdInfo>
    ): Unit {
        when {
            success -> {
                // A success that arrives without an adInfo is treated as a failure, so the
                // callback gets onAdLoadFailed and the caller still resumes with false.
                adInfo?.let {
                    LogUtil2.log("AdCachePool", "startSuperHighAdLoop add SuperHighGroupAd info:${loop}")
                    listener?.onAdLoaded(placementId, it, isLastUnit, adInfoList)
                    AdLoadTask.resumeOnce(finishedFlag, continuation, true)
                } ?: run {
                    listener?.onAdLoadFailed(placementId, adError, isLastUnit)
                    AdLoadTask.resumeOnce(finishedFlag, continuation, false)
                }

            }

            else -> {
                listener?.onAdLoadFailed(placementId, adError, isLastUnit)
                AdLoadTask.resumeOnce(finishedFlag, continuation, false)
            }
        }

    }


}
