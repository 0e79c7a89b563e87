/*
 * Loads every no-floor placement at once and retries the whole group every 5 seconds until one
 * load succeeds. Each placement gets its own LoadListener, which caches successful ads and reports
 * results back through this loader. The Boolean results of the parallel requests set filled.
 * Retrying stops on success, in cold-splash mode, when the pool already has a high-price ad, or
 * after maxRetry retries.
 */
package ad.pricing

import app.ads.AdGroup
import app.ads.AdGroupType
import app.core.ServiceLocator
import com.quadalio.aihomework.ui.adNew.bean.AdMode
import com.syronix.baseutil.BaseUtilConfig
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import ad.cache.AdCachePool

class NoFloorLoader(adCachePool: AdCachePool) : AdLoadTask(adCachePool) {

    /** retry counter within the task */
    private var retryCount = 0

    private val groupName = "请求无底价组"

    /** in-flight flag for no-floor loading */
    var loading = false

    /** has ad from no-floor group */
    private var filled = false

    /** pending loading tasks for no-floor group placements */
    private val pendingRequests = arrayListOf<Deferred<Boolean>>()

    /** max retry times */
    private val maxRetry = 10

    override fun setRetryCount(count: Int) {
        retryCount = 0
    }

    override fun getGroupName(): String {
        return groupName
    }

    override fun reset() {
        filled = false
    }

    override fun isLoading(): Boolean = loading

    override fun markLoading(loading: Boolean) {
        this.loading = true
    }

    override suspend fun loadAds() {
            val list = adCachePool.adPlacementList?.get(AdGroup.noFloor)

            val size = list?.size ?: 0

            adCachePool.logInfo("++++++++++++++$groupName ," +
                    " adMode :${adCachePool.adMode}," +
                    " size :$size++++++++++++++"
            )

            // With no placements configured, the result is stored on the main thread and no retry
            // is scheduled.
            if (size <= 0) {
                withContext(Dispatchers.Main) {
                    SessionUtils.storeResult(this@NoFloorLoader)
                }
                return
            }

            // The shared list is cleared first because each retry reuses it, so only this round's
            // requests are awaited.
            pendingRequests.apply {
                clear()
                list?.forEach { item ->
                    add(ServiceLocator.getSessionManager().async() {
                        loadAdWithListener(item.id, LoadListener(this@NoFloorLoader))
                    })

                }
            }

        // A copy of the pending list is awaited, and the explicit empty check skips awaitAll when
        // nothing was started.
        val deferredIds = pendingRequests.toList()
        val resultList: List<Boolean> = if (deferredIds.isEmpty()) {
            emptyList()
        } else {
            deferredIds.awaitAll()
        }
        // filled is never set back to false here, so a success from an earlier round keeps it true
        // until reset() runs.
        resultList.forEach {
            filled = filled || it
        }

            // decide whether to retry
            if (filled) {
                // The success path leaves loading alone; LoadListener.onAdLoaded is where an
                // arriving ad clears it.
                return
            } else if (adCachePool.adMode == AdMode.ColdSplashAd) { //冷启广告不需要进行重试
                adCachePool.logError(
                    "AdCachePool",
                    "++++++++++++++${groupName}失败,冷启广告不需要进行重试，" +
                            "结束！！！！！！！！！++++++++++++++",
                    isSendReport = true
                )
                loading = false
                return
            } else if (adCachePool.containsGroup(
                    listOf(
                        AdGroup.highPrice,
                        AdGroupType.highPrice
                    )
                )
            ) {//已经存在了高价广告
                adCachePool.logError(
                    "AdCachePool",
                    "++++++++++++++${groupName}失败,缓存池中已经有了高价广告，不需要再进行重试，" +
                            "结束！！！！！！！！！++++++++++++++",
                    isSendReport = true
                )
                loading = false
                return
            } else if (retryCount >= maxRetry) {
                // With retryCount starting at 0, this check passes only after ten retries, so at
                // most eleven rounds run, 5 seconds apart.
                adCachePool.logError(
                    "AdCachePool",
                    "++++++++++++++${groupName}失败,超过了最大重试次数（$maxRetry次），" +
                            "结束！！！！！！！！！++++++++++++++",
                    isSendReport = true
                )
                loading = false
                return
            } else {
                // The wait happens before the count is raised, so the log below shows the number
                // of the retry about to start.
                BaseUtilConfig.sleepSuspend(5000)
                retryCount++
                adCachePool.logDebug(
                    "AdCachePool",
                    "++++++++++++++5s过去了，${groupName}重试！！！," +
                            " adMode :${adCachePool.adMode}," +
                            "当前是第 $retryCount 次重试："
                )
                // The recursive call repeats the whole group with a fresh set of pending requests.
                loadAds()
            }
    }

}
