/*
 * Base type for the ad adapters: each subclass wraps one ad type for one placement and can answer
 * readiness and top-ad queries, load, and show.
 */
package ads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import app.ads.AdShowState
import ad.pricing.AdLoadListener

abstract class AdAdapter(
    context: ContextWrapper,
    adPlacementId: String
){
    val context: Context = context
    val placementId: String = adPlacementId
    /**
     * The tag is built on first read from the runtime subclass name, so placement "p1" in
     * SplashAdapter gives "Q_AD_SplashAdapter[p1]"; NONE means that first read is not
     * synchronized.
     */
    val tag: String by lazy(LazyThreadSafetyMode.NONE) {
        "Q_AD_${this::class.java.simpleName}[$placementId]"
    }
    abstract fun getTopAdInfo(): ATAdInfo?
    abstract fun isReady(): Boolean
    abstract fun load(loadAdListener: AdLoadListener)
    abstract fun show(activity: Activity, container: ViewGroup?, showAdStateListener: ((state: AdShowState) -> Unit))

}
