// Stands in for TopOn (AnyThink) ATAdSourceStatusListener: the waterfall's per-source progress; the
// stand-in's one source is its placeholder, which each load tries and which fills it once the SDK has
// started.
package com.anythink.core.api

interface ATAdSourceStatusListener {
    fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?)
    fun onAdSourceBiddingFilled(adInfo: ATAdInfo?)
    fun onAdSourceBiddingFail(adInfo: ATAdInfo?, error: AdError?)
    fun onAdSourceAttempt(adInfo: ATAdInfo?)
    fun onAdSourceLoadFilled(adInfo: ATAdInfo?)
    fun onAdSourceLoadFail(adInfo: ATAdInfo?, error: AdError?)
}

/** Tells the listener that the placeholder source tried [info]'s placement and filled it, or failed with [error]. */
internal fun ATAdSourceStatusListener.reportLoad(info: ATAdInfo, error: AdError?) {
    onAdSourceAttempt(info)
    if (error == null) onAdSourceLoadFilled(info) else onAdSourceLoadFail(info, error)
}
