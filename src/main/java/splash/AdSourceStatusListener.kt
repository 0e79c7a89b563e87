package splash

import app.chat.LogUtil2
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError

/**
 * The splash ad's waterfall progress, logged under the splash screen's tag; [kind] 0 is the activity's
 * splash.
 */
class AdSourceStatusListener(private val kind: Int) : ATAdSourceStatusListener {

    private fun log(stage: String, adInfo: ATAdInfo?, error: AdError? = null) =
        LogUtil2.log("SplashAd", "$stage($kind), adInfo=$adInfo" + (error?.let { ", fullErrorInfo=${it.fullErrorInfo}" } ?: ""))

    override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) = log("onAdSourceBiddingAttempt", adInfo)

    override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) = log("onAdSourceBiddingFilled", adInfo)

    override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, error: AdError?) = log("onAdSourceBiddingFail", adInfo, error)

    override fun onAdSourceAttempt(adInfo: ATAdInfo?) = log("onAdSourceAttempt", adInfo)

    override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) = log("onAdSourceLoadFilled", adInfo)

    override fun onAdSourceLoadFail(adInfo: ATAdInfo?, error: AdError?) = log("onAdSourceLoadFail", adInfo, error)
}
