/*
 * When invoked, it logs under the SubscribeDialog tag. It then asks AdsManager to preload a reward
 * ad for the held context, passing a fresh preload callback.
 */
package app.dialogs

import android.content.Context
import app.adinit.RewardPreloadCallback as RewardAdPreloadCallback
import app.chat.LogUtil2
import com.quadalio.aihomework.ui.ad.AdsManager

class SubscribeAdPreloadAction(val context: Context) : () -> Unit {
    override fun invoke() {
        LogUtil2.log(TAG, "initTopOn callback")
        AdsManager.preloadRewardAd(context, 0, RewardAdPreloadCallback())
    }

    companion object {
        private const val TAG = "SubscribeDialog"
    }
}
