/*
 * Loads ads for the high-price group. It picks up to three of the highest-priced high-price
 * placements that beat the revenue of the ad the shared AdCachePool currently offers. It bids on
 * them in parallel and stops as soon as any bid succeeds. When every bid fails, it ends early if
 * the pool already holds a high-price ad or the mode is a cold splash. Otherwise it waits 4, 8 or
 * 16 seconds and calls loadAds again, and retryCount only grows inside loadAds.
 */
package ad.pricing

import app.ads.AdGroup
import app.ads.AdGroupType
import app.chat.LogUtil2
import app.core.ServiceLocator
import com.quadalio.aihomework.ui.adNew.bean.AdMode
import com.syronix.baseutil.BaseUtilConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import ad.cache.AdCachePool

/**
 * AdGroups: 并行请求高价组
 * 并行请求高价组，如果都失败了，再进行重试
 */
class HighPriceLoader(adCachePool: AdCachePool) : AdLoadTask(adCachePool) {
    /** group name */
    private val groupName = "并行请求高价组"

    /** retry counter */
    @Volatile
    private var retryCount = 0

    /** whether this group is loading */
    @Volatile
    private var running = false

    /** max retry times, also the max number of placements requested at once */
    private val maxRetry = 3

    /** retry delays（4s/8s/16s） */
    private val retryDelays = intArrayOf(4, 8, 16)

    @Synchronized
    override fun isLoading(): Boolean = this.running

    @Synchronized
    override fun markLoading(loading: Boolean) {
        this.running = loading
    }

    @Synchronized
    override fun reset() {
    }

    @Synchronized
    override fun setRetryCount(count: Int) {
        this.retryCount = count
    }

    override fun getGroupName(): String {
        return groupName
    }

    override suspend fun loadAds() {
        val adCache = adCachePool.acquireAd()
        // Revenue is scaled by 1000 before it is compared with placement prices, e.g. 0.0025
        // becomes 2.5. It is null when the pool has no ad or no revenue, which turns off the price
        // filter below.
        val adPrice = adCache?.atAdInfo?.publisherRevenue?.let { it * 1000 }

        // The ascending sort makes takeLast pick the highest prices; a missing high-price entry
        // gives an empty list.
        val allPlacements = adCachePool.adPlacementList[AdGroupType.highPrice]?.sortedBy { it.price } ?: mutableListOf()
        val targetList = if (adPrice != null) {
            // With prices 1, 3, 5, 8, 10 and adPrice 4 this keeps 5, 8 and 10; with adPrice 9 it
            // keeps only 10.
            allPlacements.filter { it.price > adPrice }.takeLast(maxRetry)
        } else {
            allPlacements.takeLast(maxRetry)
        }
        // If no placement beats the cached ad, the single highest-priced one is still tried, so
        // present is empty only when there are no high-price placements at all.
        val present = targetList.ifEmpty { allPlacements.takeLast(1) }
        adCachePool.logInfo(
            "**************************$groupName, " +
                    "adMode :${adCachePool.adMode}, list:${
                        ServiceLocator.getGson().toJson(present)
                    }, adPrice :$adPrice" +
                    "**************************"
        )

        val ids = present

        if (ids.isNotEmpty()) {
            // One bid per placement runs concurrently in the session manager scope, and index is
            // the placement's position in present. awaitAll waits for every bid to finish before
            // any() checks for a success.
            ids.mapIndexed { index, price ->
                ServiceLocator.getSessionManager().async() {
                    HighPriceBidCoroutine(this@HighPriceLoader, price, index).bid()
                }
            }.awaitAll().any { it == true }.also {
                synchronized(this) {
                }
                if (it) {
                    LogUtil2.log(
                        "BigLoop", "++++++++++++++请求高价 " +
                                "adMode :${adCachePool.adMode}, " +
                                "成功，结束！！！！！++++++++++++++"
                    )
                    return
                }
            }
        } else {
            // With nothing to bid on, completion is reported on the main thread and the retry path
            // is skipped.
            withContext(Dispatchers.Main) {
                SessionUtils.notifyComplete(this@HighPriceLoader)
            }
            return
        }
        // The round failed but the pool already holds a high-price ad, so no retry is scheduled.
        if (adCachePool.containsGroup(listOf(AdGroup.highPrice))) {
            markLoading(false)
            return
        }
        if (adCachePool.adMode == AdMode.ColdSplashAd) { //冷启开屏广告不需要4s 8s 16s进行3次组的重试
            adCachePool.logError(
                "AdCachePool",
                "**************************高价组一次并行结束, " +
                        "adMode :${adCachePool.adMode}" + ",，冷启开屏广告不需要4s 8s 16s进行3次组的重试，return,拉取失败！！！！！！！**************************",
                isSendReport = true
            )
            finish(false)
            markLoading(false)
            return
        }
        // retry scheduling
        adCachePool.logError(
            "BigLoop",
            "loadAd failed count $retryCount",
            isSendReport = true
        )
        adCachePool.logError(
            "AdCachePool", "**************************高价组一次并行结束, " +
                    "adMode :${adCachePool.adMode}" +
                    ",，开始整体的重试，4s 8s 16s进行3次组的重试，当前进行的重试次数：${retryCount},最大重试次数：$maxRetry" +
                    "**************************"
        )
        // The count is raised before the check, so failures one to three wait 4, 8 and 16 seconds
        // through retryDelays[retryCount - 1]. The fourth failure, with retryCount 4, ends the
        // group; this holds when the count starts at 0.
        setRetryCount(retryCount + 1)
        if (retryCount <= maxRetry) {
            val delaySec = retryDelays[retryCount - 1]
            BaseUtilConfig.sleepSuspend(delaySec * 1000L)
            adCachePool.logError(
                "AdCachePool", "**************************" +
                        "${delaySec}s过去了, " +
                        "adMode :${adCachePool.adMode}" +
                        ",，开始进行一次整体重试," + "当前进行的重试次数：${retryCount} " +
                        "**************************"
            )
            adCachePool.logInfo(
                "************************** " +
                        "adMode :${adCachePool.adMode}" +
                        ",$groupName重试！！！！ index :0**************************"
            )
            // The recursive call starts a fresh round that rereads the cached ad price and the
            // placement list.
            loadAds()
        } else {
            adCachePool.logError(
                "AdCachePool",
                "**************************!!!!!!!!!!!!!!!!所有的高价组重试结束了" +
                        ", adMode :${adCachePool.adMode}" +
                        ",，return,拉取失败！！！！！！！**************************",
                isSendReport = true
            )
            adCachePool.logDebug(
                "BigLoop",
                "loadAd failed beyond $maxRetry", isSendReport = true
            )
            finish(false)
            markLoading(false)
        }
    }

    override fun release() {
        super.release()
    }
}
