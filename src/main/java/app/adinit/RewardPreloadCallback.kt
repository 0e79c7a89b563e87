package app.adinit

import app.chat.LogUtil2
import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager

/** Hears the first reward video preload, the one made once TopOn has started. */
class RewardPreloadCallback : IAdsManager.ILoadCallback {
    override fun loadCallback(loaded: Boolean) {
        LogUtil2.log("AdLauncher", "preloadRewardAd after initTopOn loaded=$loaded")
    }
}
