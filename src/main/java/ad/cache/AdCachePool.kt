/*
 * Holds ads ready for display in a priority queue and hands one out on request, falling back to
 * the configured placements when the queue has nothing usable. The constructor files the placement
 * lists under the AdGroupType and AdGroup keys before the no-floor and high-price loaders are
 * built with this pool, so both loaders see the filled groups. Ads enter through putAd and leave
 * only when acquireAd finds them not ready. Readiness is always checked with an adapter from
 * AdAdapterFactory for the ad mode, placement id and scene.
 */
package ad.cache

import android.util.Log
import app.ads.AdGroup
import app.ads.AdGroupType
import app.ads.AdShowInfoSource
import app.ads.BusinessAdInfo
import app.chat.LogUtil2
import app.hybrid.StringFormatter
import app.sort.EntryValueComparator
import ad.pricing.HighPriceLoader
import ad.pricing.NoFloorLoader
import ads.AdAdapterFactory
import com.quadalio.aihomework.data.network.model.AdPriceInfo
import com.quadalio.aihomework.data.network.model.PlacementList
import com.quadalio.aihomework.ui.adNew.bean.AdMode
import com.quadalio.aihomework.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.PriorityBlockingQueue

class AdCachePool(private val adMode: AdMode, placementList: PlacementList?, private val scene: Int) {

    //广告位列表，key = 广告分组， value = 广告位信息列表
    private val adPlacementList: HashMap<Any, ArrayList<AdPriceInfo>> = HashMap()

    //缓存
    private val adCacheQueue: PriorityBlockingQueue<BusinessAdInfo> = initAdCacheQueue()

    /**
     * Either list may be null, and a null list leaves its group key absent, so the fallback in
     * acquireAd skips that group.
     */
    init {
        if (placementList != null) {
            val highAdPlacements = placementList.highAdPlacements
            if (highAdPlacements != null) {
                adPlacementList[AdGroupType] = highAdPlacements
            }

            val noBidFloorPlacements = placementList.noBidFloorPlacements
            if (noBidFloorPlacements != null) {
                adPlacementList[AdGroup] = noBidFloorPlacements
            }
        }
    }

    //无阻加载
    val adLoader = NoFloorLoader(this)

    //高价加载
    val adRequester = HighPriceLoader(this)

    private val logBuffer = StringBuffer()
    private val dateFormat = SimpleDateFormat("HH:mm:ss")

    companion object {
        private const val TAG = "AdCachePool"
    }

    /**
     * 从缓存中拿广告
     */
    fun acquireAd(): BusinessAdInfo? {
        val size = adCacheQueue.size

        LogUtil2.error(TAG, "adMode = $adMode. adCacheQueue size = $size")

        // 遍历队列，移除未就绪的广告
        val iterator = adCacheQueue.iterator()
        while (iterator.hasNext()) {
            val adInfo = iterator.next()
            val placementId = adInfo.atAdInfo?.placementId ?: ""
            val adaptor = AdAdapterFactory.create(adMode, placementId, scene)

            // The first ready entry is returned but stays in the queue, while entries that are not
            // ready are dropped so later calls skip them.
            if (adaptor.isReady()) {
                return adInfo
            } else {
                logError(TAG, "adCacheQueue iterator ad not Ready. adMode = $adMode. placementId = $placementId.")
                iterator.remove()
            }
        }

        // The loop either returned or removed every entry it visited, so this finds only an entry
        // that another thread offered during the scan.
        if (adCacheQueue.isNotEmpty()) {
            logError(TAG, "peek")
            return adCacheQueue.peek()
        }

        // Every high-price placement is tried before any no-floor one, and the top ad of the first
        // ready adapter is wrapped with its group key; this result is not cached.
        val keyArray = arrayListOf(AdGroupType, AdGroup)
        keyArray.forEach { group ->
            adPlacementList[group]?.forEach { placement ->
                val adaptor = AdAdapterFactory.create(adMode, placement.id, scene)
                if (adaptor.isReady()) {
                    logDebug(TAG, "sdk ready. adMode = $adMode. placementId = $placement")
                    return BusinessAdInfo(group, adaptor.getTopAdInfo())
                }
            }
        }

        return null
    }

    /**
     * Returns true when any cached entry's adGroup is in groups, whether or not that ad is still
     * ready; an empty queue gives false.
     */
    fun containsGroup(groups: List<AdShowInfoSource>): Boolean {
        return if (adCacheQueue.isEmpty()) {
            false
        } else {
            adCacheQueue.any { info -> groups.contains(info.adGroup) }
        }
    }

    /**
     * 添加广告至缓存
     */
    fun putAd(successAdInfo: BusinessAdInfo) {
        val placementId = successAdInfo.atAdInfo?.placementId ?: ""
        logError(TAG, "putAd. adMode = $adMode. adGroup = ${successAdInfo.adGroup}. placementId = $placementId")

        val adaptor = AdAdapterFactory.create(adMode, placementId, scene)

        // Only ads whose placement is ready at insertion time are queued, and the rest are dropped
        // after logging.
        if (adaptor.isReady()) {
            adCacheQueue.offer(successAdInfo)
        } else {
            logError(TAG, "putAd. not ready.")
        }
    }

    /**
     * 创建缓存的优先级队列
     */
    private fun initAdCacheQueue(): PriorityBlockingQueue<BusinessAdInfo> {
        // Capacity 11 only sizes the starting array, since the queue grows without bound, and the
        // comparator sets which entry peek returns.
        return PriorityBlockingQueue(11, EntryValueComparator(3))
    }

    /**
     * With print false the message still reaches logcat through Log.e; in the QA environment every
     * call also appends an HH:mm:ss-stamped line to logBuffer.
     */
    fun logError(tag: String, str: String, print: Boolean = true) {
        if (print) {
            LogUtil2.error(tag, str)
        } else {
            Log.e(tag, str)
        }
        if (AppUtils.isQaEnvironment()) {
            logBuffer.append(StringFormatter.concat(dateFormat.format(Date()), " : ", str))
                .append("\n")
        }
    }

    /**
     * Unlike logError, print false sends nothing to logcat and leaves only the QA buffer entry.
     */
    fun logDebug(tag: String, str: String, print: Boolean = true) {
        if (print) {
            LogUtil2.debug(tag, str)
        }
        if (AppUtils.isQaEnvironment()) {
            logBuffer.append(StringFormatter.concat(dateFormat.format(Date()), " : ", str))
                .append("\n")
        }
    }

    fun logInfo(str: String, print: Boolean = true) {
        if (print) {
            LogUtil2.info(TAG, str)
        }
        if (AppUtils.isQaEnvironment()) {
            logBuffer.append(StringFormatter.concat(dateFormat.format(Date()), " : ", str))
                .append("\n")
        }
    }
}
