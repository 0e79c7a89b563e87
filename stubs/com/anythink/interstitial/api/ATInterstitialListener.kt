// Stands in for TopOn (AnyThink) ATInterstitialListener: the interstitial's load, show, click and close callbacks.
package com.anythink.interstitial.api

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

interface ATInterstitialListener {
    fun onInterstitialAdLoaded()
    fun onInterstitialAdLoadFail(adError: AdError?)
    fun onInterstitialAdShow(atAdInfo: ATAdInfo?)
    fun onInterstitialAdClicked(atAdInfo: ATAdInfo?)
    fun onInterstitialAdClose(atAdInfo: ATAdInfo?)
    fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo?) {}
    fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?) {}
    fun onInterstitialAdVideoError(adError: AdError?) {}
}
