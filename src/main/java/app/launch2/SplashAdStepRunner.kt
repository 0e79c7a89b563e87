/*
 * Runs one splash-stage step. Step 0 chooses between a hot splash ad already showing, a cold
 * splash ad, or going straight on with the launch intent; steps 1 to 3 and any other value each
 * clear one dialog field.
 */
package app.launch2

import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.adNew.manager.ColdSplashAdManager
import com.quadalio.aihomework.ui.adNew.manager.HotSplashAdManager
import com.quadalio.aihomework.utils.AppCoroutineScopes
import com.dradenor.nlog.statistics.Statistics
import app.chat.LogUtil2

class SplashAdStepRunner(
    private val activity: MainActivity,
    private val step: Int
) : () -> Unit {

    override fun invoke() {
        when (step) {
            0 -> {
                val hotManager = HotSplashAdManager.instance
                // A hot splash ad already on screen takes precedence: both managers' flags are
                // cleared and no cold ad is tried.
                if (hotManager != null && hotManager.adShowing) {
                    val coldManager = ColdSplashAdManager.instance
                    coldManager?.adShowing = false
                    hotManager?.adShowing = false
                    activity.onSplashHandled()
                    return
                }
                val coldManager = ColdSplashAdManager.instance
                // The decision is reported as "1" or "0" under could_show before branching.
                val couldShow = coldManager.canShowAd()
                Statistics.onNlogStatEvent(
                    "AFTER_INIT_TOP_ON",
                    "could_show",
                    if (couldShow) "1" else "0"
                )
                AppCoroutineScopes.scope
                LogUtil2.log("MainActivity", "handleSplashAd, couldShow=$couldShow")
                if (couldShow) {
                    LogUtil2.log("MainActivity", "LAUNCH_MODE_COLD. handleSplashAd gotoAdsActivity")
                    activity.onSplashHandled()
                    coldManager.showSplash(activity, SplashStateIgnorer.noopFirst)
                    // Marks the ad as showing, so ResPosDialogHandler holds back its dialog until
                    // the timeout handler clears the flag.
                    activity.splashAdShowing = true
                } else {
                    LogUtil2.log("MainActivity", "handleSplashAd deny")
                    activity.onSplashHandled()
                    // Without an ad, the launch intent is handled at once, and false is passed
                    // where the ad timeout path passes true.
                    activity.handleIntent(activity.launchIntent)
                    activity.onSplashFinished(false)
                }
            }
            1 -> activity.pendingDialog = null
            2 -> activity.activeDialog = null
            3 -> activity.popupDialog = null
            else -> activity.overlayDialog = null
        }
    }
}
