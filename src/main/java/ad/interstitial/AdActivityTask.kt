package ad.interstitial

import app.adinit.AdTimeState
import app.chat.LogUtil2
import com.quadalio.aihomework.ui.AdActivity
import com.dradenor.nlog.statistics.Statistics

/**
 * Runnable posted for an AdActivity; the mode value chosen at construction decides whether it
 * reports a show timeout or closes the screen.
 */
class AdActivityTask(val activity: AdActivity, val mode: Int) : Runnable {

    override fun run() {
        // Mode 0 handles the splash ad show timeout, any other mode closes the ad screen
        if (mode != 0) {
            activity.finish()
            // Recorded after finish so the shown time is stored even though the activity is
            // already closing.
            AdTimeState.recordAdShown()
            return
        }
        LogUtil2.log("SplashAd", "showTimeoutRunnable run")
        val paramsKv = activity.adStatParams
        Statistics.onNlogStatEvent("SHOW_AD_TIMEOUT", *paramsKv)
        activity.adInit()
    }
}
