/*
 * Handles a load result by cancelling the pending timeout timer and passing the loaded ad to the
 * shared show step. It does this only if the load succeeded, gave an ad group of the expected
 * type, and the shared finished flag is still clear. The timeout path calls the same show step,
 * with the same flag and arguments, so both paths share one state.
 */
package app.ad.splash

import android.app.Activity
import android.view.ViewGroup
import app.ads.AdGroupType
import app.ads.BusinessAdError
import app.ads.BusinessAdInfo
import app.ads.ShowAdState
import app.chat.LogUtil2
import com.quadalio.aihomework.ui.adNew.manager.BaseAdManager
import com.quadalio.aihomework.utils.CoroutineCountDownTimer
import ad.cache.AdStateCallback
import kotlin.jvm.internal.Ref

class AdLoadResultListener(
        val manager: BaseAdManager,
        val finishedFlag: Ref.BooleanRef,
        val timerRef: Ref.ObjectRef<*>,
        val callback: (ShowAdState) -> Unit,
        val placementId: String,
        val activity: Activity,
        val container: ViewGroup
) : AdStateCallback {

    override fun onResult(
            success: Boolean,
            isOutTime: Boolean,
            adInfo: BusinessAdInfo?,
            adError: BusinessAdError?
    ) {
        val manager = this.manager
        LogUtil2.log(
                manager.logTag(),
                "loadAndShowAd. load succeed = $success, \n" +
                        "adInfo = ${adInfo?.adGroup?.javaClass?.simpleName}, \n" +
                        "adError = ${adError?.adError?.getFullErrorInfo() ?: ""}, \n" +
                        "showing = ${manager.showing}, loadFinished = ${finishedFlag.element}"
        )
        // A failed load, or a missing or different ad group, returns here without cancelling the
        // timer, so the timeout can still fire.
        if (!success || adInfo?.adGroup !is AdGroupType) {
            return
        }
        // The cast accepts a null element, but an element of any other type would throw.
        val cacheTimer = timerRef.element as CoroutineCountDownTimer?
        cacheTimer?.cancel()
        if (finishedFlag.element) {
            LogUtil2.log(manager.logTag(), "loadAndShowAd. loaded, but finished")
            return
        }
        BaseAdManager.showLoadedAd(
                activity,
                container,
                manager,
                placementId,
                callback,
                finishedFlag
        )
    }

    /**
     * Finish events are ignored here.
     */
    override fun onFinished(finished: Boolean) {
    }
}
