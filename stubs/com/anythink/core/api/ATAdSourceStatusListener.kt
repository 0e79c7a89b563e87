// Stands in for TopOn (AnyThink) ATAdSourceStatusListener: the waterfall's per-source progress; the
// stand-in has no ad sources and reports none.
package com.anythink.core.api

interface ATAdSourceStatusListener {
    fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?)
    fun onAdSourceBiddingFilled(adInfo: ATAdInfo?)
    fun onAdSourceBiddingFail(adInfo: ATAdInfo?, error: AdError?)
    fun onAdSourceAttempt(adInfo: ATAdInfo?)
    fun onAdSourceLoadFilled(adInfo: ATAdInfo?)
    fun onAdSourceLoadFail(adInfo: ATAdInfo?, error: AdError?)
}
