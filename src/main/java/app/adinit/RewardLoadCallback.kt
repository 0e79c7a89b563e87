package app.adinit

import app.chat.LogUtil2
import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager

/** Hears a later reward video preload, made when none is ready. */
class RewardLoadCallback : IAdsManager.ILoadCallback {
    override fun loadCallback(loaded: Boolean) {
        LogUtil2.log("AdLauncher", "preloadRewardAd loaded=$loaded")
    }
}
