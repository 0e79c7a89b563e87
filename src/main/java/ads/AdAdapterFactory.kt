/*
 * Picks the adapter for an AdMode and gives it the most current context available: the resumed
 * activity, else the main activity, else the application.
 */
package ads

import com.quadalio.aihomework.ui.adNew.bean.AdMode
import app.launch.ActivityTracker
import app.core.ServiceLocator

object AdAdapterFactory {
    @JvmStatic
    fun create(adMode: AdMode, placementId: String, timeout: Int): AdAdapter {
        val top = ActivityTracker.getResumedActivity()
            ?: ActivityTracker.getMainActivity()
            ?: ServiceLocator.getApplication()
        return when (adMode) {
            // Cold and hot splash differ only in isColdStart, and timeout reaches the splash
            // adapters only.
            AdMode.ColdSplashAd -> SplashAdapter(top, placementId, timeout, true)
            AdMode.HotSplashAd -> SplashAdapter(top, placementId, timeout, false)
            AdMode.Interstitial -> InterstitialAdapter(top, placementId)
            AdMode.Reward -> RewardVideoAdapter(top, placementId)
        }
    }
}
