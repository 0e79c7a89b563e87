/*
 * Wraps a native-ad event listener: each callback logs its event under the loader's log tag, then
 * forwards it unchanged to the wrapped listener. Impressions also send an ad impression event to
 * AdReporter with the placement id, currency and revenue.
 */
package ad.interstitial

import app.analytics.AdImpressionEvent
import app.analytics.AdReporter
import app.analytics.EventTypeB
import app.chat.NativeAdClickListener
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventExListener
import com.quadalio.aihomework.utils.KeyboardLogUtil
import org.json.JSONObject

/**
 * ATNativeEventExListener
 */
class NativeAdEventListener(
    private val loader: NativeAdLoader,
    listener: NativeAdClickListener
) : ATNativeEventExListener {

    /**
     * Held as ATNativeEventExListener, so the NativeAdClickListener passed in must implement that
     * interface, and every override below delegates to it.
     */
    private val listener: ATNativeEventExListener = listener

    override fun onAdImpressed(view: ATNativeAdView?, adInfo: ATAdInfo?) {
        KeyboardLogUtil.i(loader.getLogTag(), "onAdImpressed, adInfo=${adInfo}")
        listener.onAdImpressed(view, adInfo)
        // Reporting runs after the wrapped listener returns. A null adInfo still sends the event,
        // with an empty placement id and currency and a revenue of 0.0.
        AdReporter.dispatchEvent(
            listOf(EventTypeB.SECOND),
            AdImpressionEvent.INSTANCE,
            JSONObject().apply {
                put("ad_placementID", adInfo?.placementId ?: "")
                put("currency", adInfo?.currency ?: "")
                put("value", adInfo?.publisherRevenue ?: 0.0)
            })
    }

    override fun onAdClicked(view: ATNativeAdView?, adInfo: ATAdInfo?) {
        KeyboardLogUtil.i(loader.getLogTag(), "onAdClicked, adInfo=${adInfo}")
        listener.onAdClicked(view, adInfo)
    }

    override fun onAdVideoStart(view: ATNativeAdView?) {
        KeyboardLogUtil.i(loader.getLogTag(), "onAdVideoStart")
        listener.onAdVideoStart(view)
    }

    override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {
        KeyboardLogUtil.i(loader.getLogTag(), "onAdVideoProgress, progress=${progress}")
        listener.onAdVideoProgress(view, progress)
    }

    override fun onAdVideoEnd(view: ATNativeAdView?) {
        KeyboardLogUtil.i(loader.getLogTag(), "onAdVideoEnd")
        listener.onAdVideoEnd(view)

    }

    override fun onDeeplinkCallback(view: ATNativeAdView?, adInfo: ATAdInfo?, isSuccess: Boolean) {
        KeyboardLogUtil.i(
            loader.getLogTag(),
            "onDeeplinkCallback, adInfo=${adInfo}, isSuccess=${isSuccess}"
        )
        // The success flag is passed through as received, so the wrapped listener decides what a
        // failed deeplink means.
        listener.onDeeplinkCallback(view, adInfo, isSuccess)
    }
}
