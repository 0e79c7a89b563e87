// Stands in for TopOn (AnyThink) ATNativeNetworkListener: hears whether a native ad request filled.
package com.anythink.nativead.api

import com.anythink.core.api.AdError

interface ATNativeNetworkListener {
    fun onNativeAdLoaded()
    fun onNativeAdLoadFail(adError: AdError)
}
