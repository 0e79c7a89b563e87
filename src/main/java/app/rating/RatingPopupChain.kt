/*
 * Holds one shared storage and a fixed line of checks, built once when the object is first used.
 * It answers whether the rating popup may appear and updates the counters afterwards. Callers call
 * recordPopup after showing the popup and markWatchedAd after an ad, so later show calls see the
 * new counts.
 */
package app.rating

import com.quadalio.aihomework.data.network.model.RatingPopupCfg
import app.chat.LogUtil2
import app.core.ServiceLocator

/**
 * 弹窗链管理类
 */
object RatingPopupChain {
    val storage = RatingPopupStorage()
    private val chain: RatingHandler

    /**
     * The order only decides which check fails first, because every link must pass for show to
     * return true.
     */
    init {
        // 构建链：VIP -> 广告 -> 查询次数 -> 今日展示 -> 累计展示 -> 间隔时间
        val vipHandler = VipStatusHandler()
        val watchedAdHandler = ConditionHandler(storage, 4)
        val queryCountHandler = ConditionHandler(storage, 1)
        val todayAppearancesHandler = ConditionHandler(storage, 2)
        val totalAppearancesHandler = ConditionHandler(storage, 3)
        val lastPopupTimeHandler = ConditionHandler(storage, 0)
        vipHandler.next = watchedAdHandler
        watchedAdHandler.next = queryCountHandler
        queryCountHandler.next = todayAppearancesHandler
        todayAppearancesHandler.next = totalAppearancesHandler
        totalAppearancesHandler.next = lastPopupTimeHandler
        chain = vipHandler
    }

    /**
     * 判断是否展示弹窗
     *
     * @return true -> 展示弹窗；false -> 不展示
     *
     */
    fun show(cfg: RatingPopupCfg?, isVip: Boolean): Boolean {
        // With no configuration there is no popup, and the chain is never run.
        if (cfg == null) return false

        val context = ServiceLocator.getAppContext()
        val result = chain.checkChain(context, cfg, isVip)
        if (result) {
            LogUtil2.e("RatingPopupChain","showDialog")
        }
        return result
    }

    fun markWatchedAd() {
        storage.ratingPopupAdWatchedDate = RatingPopupStorage.todayDate()
    }

    // 记录一次弹窗展示
    fun recordPopup() {
        val todayStr = RatingPopupStorage.todayDate()

        // 更新今日计数
        if (storage.ratingPopupTodayAppearancesDate == todayStr) {
            storage.ratingPopupTodayAppearances = storage.ratingPopupTodayAppearances + 1
        } else {
            storage.ratingPopupTodayAppearancesDate = todayStr
            storage.ratingPopupTodayAppearances = 1
        }

        // 更新总次数
        storage.ratingPopupTotalAppearances = storage.ratingPopupTotalAppearances + 1

        // 记录最后一次弹出时间
        storage.ratingPopupLastPopupTime = System.currentTimeMillis()
    }
}
