// Stands in for TopOn (AnyThink) ATRewardVideoListener: the reward video's load callbacks.
package com.anythink.rewardvideo.api

import com.anythink.core.api.AdError

interface ATRewardVideoListener {
    fun onRewardedVideoAdLoaded()
    fun onRewardedVideoAdFailed(adError: AdError?)
}
