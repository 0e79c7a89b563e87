/*
 * Handles the results of a high-price group request for a HighPriceLoader. On success it caches
 * every loaded ad as HIGH_PRICE in the pool, reports the top ad to the loop's callbacks, finishes
 * them and clears the loading state. On failure it only reports the error, leaving the loop
 * loading and its callbacks registered.
 */
package ad.pricing

import ad.cache.AdLoadCallback
import app.ads.AdGroupType
import app.ads.BusinessAdError
import app.ads.BusinessAdInfo
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.quadalio.aihomework.utils.AdsInteractionGuideHelper
import com.quadalio.aihomework.utils.AppUtils

class SuperHighGroupListener(
    val loop: HighPriceLoader,
    val level:Int
) :
    AdLoadCallback {


    override fun onAdLoaded(adplacementId: String, atTopAdInfo: ATAdInfo, isLastUnit: Boolean, adInfoList: List<ATAdInfo>) {
        val pool = loop.adCachePool
        pool.logInfo("**************************请求高价组成功 , adMode :${pool.adMode},index :${level}, adplacementId ：${adplacementId},atAdInfo :${atTopAdInfo}**************************", true)
        val overrideText = "请求高价组成功，adMode :${pool.adMode}"
        if (AppUtils.isTestEnv()) {
            AdsInteractionGuideHelper.showMessageToast(overrideText)
        }
        pool.logError("BigLoop", "loadAd success adplacementId ：${adplacementId},atAdInfo :${atTopAdInfo}", true)

        val adGroupType = AdGroupType.HIGH_PRICE

        // Every ad in adInfoList goes into the pool, while only atTopAdInfo is reported to the
        // callbacks below.
        adInfoList.forEach { pool.putAd(BusinessAdInfo(adGroupType, it)) }

        loop.notifyListeners(
            true,
            isLastUnit,
            BusinessAdInfo(adGroupType, atTopAdInfo),
            null
        )
        // Callbacks get onResult before onFinished, and the list is emptied before loading is
        // switched off.
        loop.finishListeners(true)
        loop.setLoading(false)
    }

    override fun onAdLoadFailed(adplacementId: String, adError: AdError?, isLastUnit: Boolean) {
        loop.adCachePool.logError("BigLoop", "++++++++++++++请求高价组失败 , adMode :${loop.adCachePool.adMode},adplacementId ：${adplacementId},adError :${adError}++++++++++++++", true)
        loop.notifyListeners(
            false,
            isLastUnit,
            null,
            BusinessAdError(
                AdGroupType.HIGH_PRICE,
                adError
            )
        )
    }
}
