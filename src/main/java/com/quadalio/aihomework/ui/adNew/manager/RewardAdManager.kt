package com.quadalio.aihomework.ui.adNew.manager

import app.chat.LogUtil2
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener

/** The reward video placement, loaded ahead. */
class RewardAdManager private constructor() : BaseAdManager() {

    companion object {
        @JvmField
        val instance = RewardAdManager()
    }

    private var rewardAd: ATRewardVideoAd? = null

    override fun load() {
        if (rewardAd?.isAdReady() == true) return
        rewardAd = ATRewardVideoAd(context, "YOUR_REWARD_PLACEMENT_ID").also {
            it.setAdListener(object : ATRewardVideoListener {
                override fun onRewardedVideoAdLoaded() {
                    LogUtil2.log("RewardAdManager", "onRewardedVideoAdLoaded")
                }

                override fun onRewardedVideoAdFailed(adError: AdError) {
                    LogUtil2.log("RewardAdManager", "onRewardedVideoAdFailed $adError")
                }
            })
            it.load()
        }
    }
}
