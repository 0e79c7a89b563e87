/*
 * Receives load results for no-floor placements and hands them to the owning NoFloorLoader. On
 * success every returned ad is cached under AdGroup.noFloor and the top ad is reported as the
 * result. On failure the error is wrapped with AdGroup.noFloor and reported.
 */
package ad.pricing

import app.ads.AdGroup
import app.ads.BusinessAdError
import app.ads.BusinessAdInfo
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.quadalio.aihomework.utils.AdsInteractionGuideHelper
import com.quadalio.aihomework.utils.AppUtils
import ad.cache.AdLoadCallback

/**
 * NoFloorGroup: 请求无底组
 * 1. 请求组内所有的广告
 * 2. 成功的都进入缓存池
 * 3. 只要有一个成功，就表示无底组请求成功
 */
class LoadListener(private val noFloorLoader: NoFloorLoader) : AdLoadCallback {
    override fun onAdLoaded(
        adplacementId: String,
        atTopAdInfo: ATAdInfo,
        isFirstLoad: Boolean,
        adInfoList: List<ATAdInfo>
    ) {
        noFloorLoader.adCachePool.logInfo(
            "++++++++++++++请求无底价组成功 , adMode :${noFloorLoader.adCachePool.adMode},adplacementId ：$adplacementId,atAdInfo :$atTopAdInfo++++++++++++++",
            true
        )
        if (AppUtils.isQaEnv())
            AdsInteractionGuideHelper.showMessageToast("无底价组成功，adMode :${noFloorLoader.adCachePool.adMode}")
        // Every ad in adInfoList goes into the pool, while only atTopAdInfo is passed on as the
        // result.
        adInfoList.forEach {
            // 缓存池添加广告
            noFloorLoader.adCachePool.putAd(
                BusinessAdInfo(
                    AdGroup.noFloor,
                    it
                )
            )
        }
        // 回调给业务层
        noFloorLoader.loading = false
        noFloorLoader.notifyResult(
            true,
            isFirstLoad,
            BusinessAdInfo(
                AdGroup.noFloor,
                atTopAdInfo
            ),
            null
        )
    }

    /**
     * Unlike the success path, this leaves noFloorLoader.loading unchanged.
     */
    override fun onAdLoadFailed(adplacementId: String, error: AdError?, isFirstLoad: Boolean) {
        noFloorLoader.notifyResult(
            false,
            isFirstLoad,
            null,
            BusinessAdError(
                AdGroup.noFloor,
                error
            )
        )
    }

}
