/*
 * Splash implementation of AdAdapter for both cold and hot starts. Each method builds a new
 * ATSplashAd from the context, placement, a CameraFragmentCompanion and the timeout, so loads,
 * status checks and shows use separate objects. isColdStart only changes the labels that
 * getAppActiveType and getAdPlacementName hand to statistics. Unlike the other adapters, show
 * needs a container, and the placement id has no fallback.
 */
package ads

import android.app.Activity
import android.content.ContextWrapper
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.splashad.api.ATSplashAd
import com.dradenor.nlog.statistics.Statistics
import app.chat.LogUtil2
import kotlin.jvm.internal.Ref
import app.ads.AdShowState
import doraemon.strings.CameraFragmentCompanion
import ad.pricing.AdLoadListener

class SplashAdapter(
    context: ContextWrapper,
    adPlacementId: String,
    private val timeout: Int,
    private val isColdStart: Boolean
) : AdAdapter(context, adPlacementId) {

    override fun getTopAdInfo(): ATAdInfo? {
        return createSplashAd().checkAdStatus()?.aTTopAdInfo
    }

    override fun isReady(): Boolean {
        return createSplashAd().checkAdStatus()?.isReady ?: false
    }

    override fun load(loadAdListener: AdLoadListener) {
        val requestTimeRef = Ref.LongRef()
        val loadedTimeRef = Ref.LongRef()

        val splashAd = createSplashAd()

        splashAd.setAdListener(
            SplashAdListener(
                loadedTimeRef,
                requestTimeRef,
                this,
                splashAd,
                loadAdListener
            )
        )
        splashAd.setAdSourceStatusListener(SplashAdSourceListener(this))

        // The request time is stamped before loadAd() so the load listener's cost is measured from
        // this request.
        requestTimeRef.element = System.currentTimeMillis()
        Statistics.onNlogStatEvent(
            "HGU_0011",
            "app_active_type", getAppActiveType(),
            "ad_placement", getAdPlacementName(),
            "ad_placementID", placementId,
            "big_loop", "1"
        )
        splashAd.loadAd()
    }

    override fun show(activity: Activity, container: ViewGroup?, showAdStateListener: (state: AdShowState) -> Unit) {
        val splashAd = createSplashAd()
        splashAd.setAdListener(SplashListener(showAdStateListener,this))
        LogUtil2.print(tag, "!!!!!!!!!!!!!!!!showAd activity :$activity,container ：$container")
        LogUtil2.print(tag,"!!!!!!!!!!!!!!!!showAd topInfo :${splashAd.checkAdStatus().aTTopAdInfo}, list :${splashAd.checkValidAdCaches()}")
        // Without a container no show is attempted: the caller gets FAIL at once, and the show
        // listener just set goes unused.
        if(container != null) {
            splashAd.show(activity, container)
        } else {
            showAdStateListener.invoke(AdShowState.FAIL)
        }
    }

    private fun createSplashAd(): ATSplashAd {
        return ATSplashAd(context, placementId, CameraFragmentCompanion(), timeout)
    }

    /**
     * SplashAdListener and load use this value as app_active_type.
     */
    fun getAppActiveType(): String {
        return if (isColdStart) "1" else "2"
    }

    /**
     * This value is sent as ad_placement in the load-request, loaded, cost and error events.
     */
    fun getAdPlacementName(): String {
        return if (isColdStart) "splash" else "splash_hot"
    }

}
