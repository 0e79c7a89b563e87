// Stands in for TopOn (AnyThink) ATSplashAdListener: the splash ad's load, show, click and close callbacks.
package com.anythink.splashad.api

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

interface ATSplashAdListener {
    fun onAdLoaded(isTimeout: Boolean)
    fun onAdLoadTimeout()
    fun onNoAdError(adError: AdError?)
    fun onAdShow(atAdInfo: ATAdInfo?)
    fun onAdClick(atAdInfo: ATAdInfo?)
    fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?)
}
