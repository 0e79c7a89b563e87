/*
 * Fetches the init configuration over the network, caches its JSON in InitConfigStore, and applies
 * it to preferences, subscription, grade cards, OCR services, statistics, ads and icon preloading.
 * launch runs LaunchCoordinatorTask inside a coroutineScope. That task calls fetchInitConfig
 * directly when the cache is empty, or otherwise applies the cached JSON and refreshes it later.
 * Both paths end in applyInitConfig, which stores the parsed response in AppPreferences, where
 * callers check whether any config is available.
 */
package app.launch3

import app.analytics.AnalyticsTracker
import app.chat.LogUtil2
import app.core.InlandServiceTokenHelper
import app.core.RetrofitBuilderFactory
import app.core.ServiceLocator
import app.dialogs.SelectGradeUtils
import app.launch.AppPreferences
import app.subscribe.SubscribeManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.quadalio.aihomework.data.network.InlandService
import com.quadalio.aihomework.data.network.model.FasterAnswerConfig
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import com.quadalio.aihomework.data.network.model.InlandOcrCfg
import com.quadalio.aihomework.data.network.model.ModelScene
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.ui.pay.GooglePay
import com.dradenor.gson.GsonUtils
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.coroutineScope

/**
 * 协调启动阶段异步任务（init 配置、用户状态、新手引导等）并将结果汇总返回。
 */
object LaunchCoordinator {

    /**
     * coroutineScope returns only after every child the task launches on this scope has finished,
     * so the guide query and user refresh are awaited; work started on the app-wide scope is not.
     */
    suspend fun launch(): LaunchResult = coroutineScope {
        LaunchCoordinatorTask().run(this)
    }

    /**
     * 从网络拉取 init_config，成功时写入缓存并按需应用。返回原始 json（可能为空字符串）。
     */
    suspend fun fetchInitConfig(): String {
        AnalyticsTracker.logNlogEvent("GET_INIT_CONFIG_START")
        val startTs = System.currentTimeMillis()
        val appConfig = ServiceLocator.getApiServices().requestInitConfig()

        LogUtil2.log("LaunchCoordinator", "requestInitConfig: appConfig -> $appConfig")
        // This event is logged before the result is checked, so null and failed responses are
        // counted too, with succ "0" and the elapsed milliseconds.
        AnalyticsTracker.logNlogParams(
            "GET_INIT_CONFIG_END",
            "succ", (if (appConfig?.success == true) "1" else "0"),
            "cost", (System.currentTimeMillis() - startTs).toString()
        )

        // A null response, or success other than true, returns an empty string and leaves the
        // cache and preferences unchanged; callers treat an empty result as failure.
        return if (appConfig?.success == true) {
            // Read before the next line overwrites the cache: true only when no cached JSON
            // existed, as on a first launch or after an upgrade cleared it.
            val needApply = InitConfigStore.initConfigData.isEmpty()
            // On success the fresh JSON always replaces the cache, so a config not applied now is
            // applied from the cache on the next launch.
            val gson = GsonUtils.toJsonSafe(appConfig.data).also { InitConfigStore.initConfigData = it }
            if (needApply) {
                applyInitConfig(appConfig.data)
            } else {
                // With a cache present, startup has already applied the cached copy, so this fresh
                // data is applied only if AppPreferences still holds no config.
                if (AppPreferences.getInitConfig() == null) applyInitConfig(appConfig.data)
            }
            gson
        } else ""
    }

    /**
     * 若本地缓存存在，则尝试解析并应用。
     */
    fun applyCachedConfigIfAvailable() {
        val initConfigStr = InitConfigStore.initConfigData
        if (initConfigStr.isEmpty()) return
        runCatching {
            val data = Gson().fromJson(initConfigStr, InitConfigResponse::class.java)
            LogUtil2.log("LaunchCoordinator", "applyCachedConfigIfAvailable data -> $data")
            applyInitConfig(data)
        }.onFailure { e ->
            LogUtil2.log("LaunchCoordinator", "applyCachedConfigIfAvailable error -> $e")
        }
    }

    /**
     * 应用 init_config 配置到本地 AppPreferences/订阅/广告等。
     */
    fun applyInitConfig(data: InitConfigResponse) {
        // Stored first, because the business section below reads the config back from
        // AppPreferences instead of from data.
        AppPreferences.setInitConfig(data)
        val hasVip = data.hasVip
        SubscribeManager.setSubscribeReadOnly(hasVip)
        if (hasVip) {
            GooglePay.getInstance().enableGooglePay {}
        }

        // SelectGrade 配置
        val stageSwitch = data.setStageSwitch == 1
        val chatStageSwitch = data.chatSetGradeSwitch == 1
        val maxShowCount = data.searchCardMaxCount
        val minShowCount = data.showCycleCardCount
        LogUtil2.log("SelectGradeUtils", "setLimitConfigData# setStageSwitch:$stageSwitch,chatSetStageSwitch:$chatStageSwitch, searchCardMaxCount:$maxShowCount, showCycleCardCount:$minShowCount")
        SelectGradeUtils.countryBlocked = stageSwitch
        SelectGradeUtils.isFirstCheck = chatStageSwitch
        SelectGradeUtils.maxShowCount = maxShowCount
        SelectGradeUtils.minDailyShowCount = minShowCount

        // inland ocr
        val inlandOcrCfg: InlandOcrCfg? = data.inlandOcrCfg
        // Reset on every apply, so a missing inlandOcrCfg or a false useInlandOcr switches inland
        // OCR off.
        AppPreferences.pendingFlag = inlandOcrCfg?.useInlandOcr ?: false
        if (AppPreferences.pendingFlag && inlandOcrCfg != null) {
            val inlandOcrHost = inlandOcrCfg.inlandOcrHost
            val inlandDomain = "https://$inlandOcrHost"
            if (inlandOcrHost.isNotBlank() && inlandDomain != AppPreferences.getCurrentInlandDomain()) {
                LogUtil2.log("LaunchCoordinator", "update inland domain")
                val inlandService = RetrofitBuilderFactory.createRetrofitBuilder(ServiceLocator.getOkHttpClient()).baseUrl(inlandDomain).build().create(InlandService::class.java)
                ServiceLocator.getApiServices().inlandService = inlandService
            }
            val dedicatedOcrHost = inlandOcrCfg.dedicatedOcrHost
            val dedicatedOcrDomain = "https://$dedicatedOcrHost"
            if (dedicatedOcrHost.isNotBlank() && dedicatedOcrDomain != AppPreferences.getCurrentDedicatedInlandDomain()) {
                val dedicatedInlandService = RetrofitBuilderFactory.createRetrofitBuilder(ServiceLocator.getOkHttpClient()).baseUrl(dedicatedOcrDomain).build().create(InlandService::class.java)
                ServiceLocator.getApiServices().inlandDedicatedService = dedicatedInlandService
            }
            AppPreferences.modeCode = inlandOcrCfg.inlandOcrLink
            // An already stored token is kept, and the config token is saved only when none is
            // stored.
            if (InlandServiceTokenHelper.readToken().isBlank()) {
                InlandServiceTokenHelper.saveToken(inlandOcrCfg.inlandServiceToken)
            }
        }
        Statistics.setGlobalProperties("yw_useInlandOcr", AppPreferences.pendingFlag.toString())
        Statistics.setGlobalProperties("yw_inlandOcrLink", AppPreferences.modeCode.toString())
        Statistics.setGlobalProperties("yw_ocrRegion", data.ocrRegion.toString())

        // business
        if (AppPreferences.getInitConfig()?.hasInteractionStrategyBusiness() == true) {
            // The free faster-answer count is seeded from freeTimes, or 0 when absent, only while
            // the stored count reads Int.MIN_VALUE, so later applies don't reset it.
            if (SubscribeManager.getFasterAnswerCount() == Int.MIN_VALUE) {
                val fasterAnswerConfig: FasterAnswerConfig? = AppPreferences.getInitConfig()?.fasterAnswerConfig
                SubscribeManager.setFasterAnswerCount(fasterAnswerConfig?.freeTimes ?: 0)
            }
            AdsManager.preloadRewardAd(ServiceLocator.getAppContext(), 0, null)
        }
        AppPreferences.APM_TYPE = data.apmVc

        // preload multi model icon
        val models = mutableListOf<ModelScene>()
        // Chat scenes come before question scenes; a null conf or a null list adds nothing.
        data.multiModelConf?.sceneChat?.let { models.addAll(it) }
        data.multiModelConf?.sceneQuestion?.let { models.addAll(it) }
        models.forEach {
            val context = ServiceLocator.getAppContext()
            val url: String? = it.icon
            // Each icon is downloaded into Glide's cache with no target, so later loads of the
            // same URL can use it.
            Glide.with(context).download(url).preload()
        }
    }
}
