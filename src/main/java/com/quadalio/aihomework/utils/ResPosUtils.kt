/*
 * Decides which resource-position activity, if any, may be shown for a numeric position type, and
 * keeps per-type show counters in persisted JSON strings. The config lists and adPlacementConfig
 * are public fields filled in from outside. selectResPosConfig picks the list and storage string
 * for the type and parses the stored ResPosShowData. It resets and enforces a per-type daily cap,
 * then asks filterByShowLimit to check each activity's lifetime and daily caps in list order. The
 * first activity that passes is counted and written back through saveShowLimitData. A non-null
 * previewCount switches the banner and the type 8/9 loaders into preview mode.
 */
package com.quadalio.aihomework.utils

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.core.ServiceLocator
import app.hybrid.HybridIntentFactory
import app.launch.ActivityTracker
import app.chat.LogUtil2 as LogUtil
import com.quadalio.aihomework.data.network.model.AdPlacementShowConfig
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.data.network.model.ResPosDialogBean
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.data.preference.mmkvString
import com.dradenor.nlog.statistics.Statistics
import com.dradenor.permission.PermissionCheck
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Calendar

object ResPosUtils : MMKVOwner {
    private const val TAG = "ResPosUtils"

    private var chatCount by mmkvInt(0)
    /**
     * Serialized ResPosShowData for type 1 (chat banner); blank means no banner has been counted
     * yet.
     */
    var resPosBannerLimitData by mmkvString("")
    /**
     * Types 2 and 3 both read and write this string, so their cold and hot daily counters live in
     * one stored object.
     */
    var resPosDialogLimitData by mmkvString("")
    private var lastDay by mmkvInt(0)

    /** The whole-page cards put into the main chat. */
    var insertCardCount by mmkvInt(0)

    val resPosLiveData = MutableLiveData<ResPosDialogBean?>(null)

    val dialogLiveData = MutableLiveData<ResPosDialogBean?>(null)

    /**
     * Serialized ResPosShowData for type 5; the private setter leaves saveShowLimitData as the
     * only writer shown.
     */
    var resPosPhotoPageUpperRightDiskCache by mmkvString("")
        private set

    val photoPageUpperRightLiveData = MutableLiveData<ResPosDialogBean?>(null)

    /**
     * Serialized ResPosShowData for type 6, written only by saveShowLimitData.
     */
    var resPosChatPageUpperRightDiskCache by mmkvString("")
        private set

    val chatPageUpperRightLiveData = MutableLiveData<ResPosDialogBean?>(null)

    /** The activity of the chat page's upper-right position, the one [chatPageUpperRightLiveData] holds. */
    val resPosConfig: LiveData<ResPosConfigResponse?> = chatPageUpperRightLiveData.map { it?.response }

    private var dialogOpenScreenDataCacheJson by mmkvString("")
    /**
     * Serialized ResPosShowData for type 8 (open-screen dialog).
     */
    var resPosDialogOpenScreenData by mmkvString("")

    private val hasPermissionsWhenCoolStart: MutableStateFlow<Boolean>

    init {
        // Notification permission only exists from Android 13 on
        var permissions = arrayOf("android.permission.CAMERA")
        if (Build.VERSION.SDK_INT >= 33) {
            permissions += "android.permission.POST_NOTIFICATIONS"
        }
        // Checked once, when the object is first touched, so later grants or revocations are not
        // reflected in this flow's initial value.
        val hasPermissions = PermissionCheck.hasPermissions(ServiceLocator.appContext, permissions)
        LogUtil.i(TAG, "resPosLog -> isHasPermissionsWhenCoolStart: $hasPermissions")
        hasPermissionsWhenCoolStart = MutableStateFlow(hasPermissions)
    }

    private var hasPermissionsChecked: Boolean = false

    /**
     * Returns null unless the chat banner switch isOpen equals 1. In preview mode it wraps the
     * first banner config without checking or counting any limit; otherwise it goes through
     * selectResPosConfig(1), which counts a show.
     */
    fun getBannerResPos(): ResPosDialogBean? {
        LogUtil.i(TAG, "getEnableResPosBanner# isPreView: ${(previewCount != null)}")
        if (adPlacementConfig?.chatBanner?.isOpen == 1) {  //enable
            if (previewCount != null) {
                val item = chatBannerConfigList?.get(0)
                return ResPosDialogBean(item)
            } else {
                return selectResPosConfig(1)
            }
        }
        return null
    }

    /**
     * Does nothing when there is no current activity or when the factory returns no intent.
     */
    fun openUrl(url: String) {
        val activity = ActivityTracker.getCurrentActivity() ?: return
        val intent = HybridIntentFactory.createIntent(activity, url, false)
        if (intent != null) {
            activity.startActivity(intent)
        }
    }

    /**
     * True when the response has at least one of the banner icon, content or background.
     */
    fun hasChatBannerContent(response: ResPosConfigResponse?): Boolean {
        return response?.contentConfig?.chatBannerIcon != null ||
            response?.contentConfig?.chatBannerContent != null ||
            response?.contentConfig?.chatBannerBackground != null
    }

    /**
     * The preview count is passed only when previewType is 9; over is true only for a positive
     * count. For example, previewType=9 and previewCount=3 gives loadResPos(9, 3, true), while
     * previewType=8 gives loadResPos(9, 0, false). Loading runs on the app scope, so this returns
     * at once.
     */
    fun loadType9Data(){
        val previewCount = previewCount.takeIf { previewType == 9 } ?: 0
        val over = previewCount > 0
        ServiceLocator.appScope.launch {
            FloatResPosLimitUtils.loadResPos(9, previewCount, over)
        }
    }

    /**
     * Same as loadType9Data for type 8: previewType=8 and previewCount=2 gives loadResPos(8, 2,
     * true).
     */
    fun loadType8Data(){
        val previewCount = previewCount.takeIf { previewType == 8 } ?: 0
        val over = previewCount > 0
        ServiceLocator.appScope.launch {
            FloatResPosLimitUtils.loadResPos(8, previewCount, over)
        }
    }

    /**
     * Returns the chosen activity wrapped in a bean, or null. When addCountToLocal is false the
     * counters are updated in memory only and nothing is persisted.
     */
    fun selectResPosConfig(type: Int, addCountToLocal: Boolean = true): ResPosDialogBean? {
        // Types 2 and 3 draw from the same dialog list; any type not listed yields null and is
        // denied below.
        val dataList = when (type) {
            3 -> dialogConfigList
            5 -> photoPageConfigList
            6 -> chatPageConfigList
            2 -> dialogConfigList
            1 -> chatBannerConfigList
            8 -> dialogOpenConfigList
            else -> null
        }
        // adPosConfig is used only in the log line that follows.
        val adPosConfig = when (type) {
            1 -> adPlacementConfig?.chatBanner
            2 -> adPlacementConfig?.homeAlter
            3 -> adPlacementConfig?.homeAlterHot
            else -> Any()
        }
        LogUtil.d(TAG, "getEnableConfig# type=$type, posConfig=$adPosConfig")
        if (dataList.isNullOrEmpty()) {
            LogUtil.d(TAG, "getEnableConfig# deny, no data")
            return null
        }

        val infoDataStr = when (type) {
            3 -> resPosDialogLimitData
            5 -> resPosPhotoPageUpperRightDiskCache
            6 -> resPosChatPageUpperRightDiskCache
            2 -> resPosDialogLimitData
            1 -> resPosBannerLimitData
            8 -> resPosDialogOpenScreenData
            else -> ""
        }
        LogUtil.d(TAG, "getEnableConfig# type=$type, configList=$dataList}, infoDataStr=$infoDataStr")

        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        //判断是否第一次展示
        val showData = ResPosShowData(
            today,
            showNumInDay4Cold = if (type == 2) 1 else 0,
            showNumInDay4Hot = if (type == 3) 1 else 0,
            showNumInDay4Banner = if (type == 1) 1 else 0,
            map = HashMap()
        )
        // With no stored data, the first list entry is allowed without any limit check and
        // recorded as ShowLimitData(today, 1, 1).
        if (infoDataStr.isBlank()) {
            LogUtil.d(TAG, "getEnableConfig# allow, " + "type=" + type + ", first show")
            val item = dataList[0]
            showData.map[item.adPlacementActivityId] = ShowLimitData(today, 1, 1)
            saveShowLimitData(showData, type, addCountToLocal)
            return ResPosDialogBean(item, type, addCountToLocal)
        }

        //解析
        val oldData = ServiceLocator.gson.fromJson(infoDataStr, ResPosShowData::class.java)
        // Types 5, 6 and 7 have no per-type daily cap and go straight to the per-activity checks.
        // For example, with type 1, a stored day of 40 and a today of 41, all three daily counters
        // reset to 0 before the cap is read.
        if (!listOf(5, 6, 7).contains(type)) {
            // 判断日期是否时跨天
            if (today != oldData.day) {
                oldData.day = today
                oldData.showNumInDay4Banner = 0
                oldData.showNumInDay4Cold = 0
                oldData.showNumInDay4Hot = 0
            }
            // Type 8 reads the cold counter, so it shares its daily budget with type 2.
            val resPosShowNumInDay = when (type) {
                1 -> oldData.showNumInDay4Banner
                2 -> oldData.showNumInDay4Cold
                3 -> oldData.showNumInDay4Hot
                8 -> oldData.showNumInDay4Cold
                else -> 0
            }
            // A missing placement config falls back to 10 shows a day; type 8 uses the homeAlter
            // maximum.
            val showMaxNumInDay = when (type) {
                1 -> adPlacementConfig?.chatBanner?.maxDayCnt ?: 10
                2 -> adPlacementConfig?.homeAlter?.maxDayCnt ?: 10
                3 -> adPlacementConfig?.homeAlterHot?.maxDayCnt ?: 10
                8 -> adPlacementConfig?.homeAlter?.maxDayCnt ?: 10
                else -> 0
            }
            //判断每日弹窗是否达到限制
            if (resPosShowNumInDay >= showMaxNumInDay) {
                LogUtil.d(TAG, "getEnableConfig# deny, type=" + type + ", resPosShowNumInDay=" + resPosShowNumInDay)
                return null
            }
            // The increment is stored only if some activity passes and saveShowLimitData writes
            // oldData; if every activity is denied, it is dropped.
            when (type) {
                1 -> oldData.showNumInDay4Banner += 1
                2 -> oldData.showNumInDay4Cold += 1
                3 -> oldData.showNumInDay4Hot += 1
                8 -> oldData.showNumInDay4Cold += 1
            }
        }

        // The parsed JSON can carry no map, so an empty one is created before activities are
        // looked up.
        if(oldData.map == null){
            oldData.map = HashMap()
        }
        //判断每个活动的弹窗是否达到限制
        dataList.forEach { activityConfig ->
            val result = filterByShowLimit(oldData, activityConfig, today, type, addCountToLocal)
            // The first activity in list order that passes wins; later activities are neither
            // checked nor counted.
            if (result != null) {
                return ResPosDialogBean(result, type, addCountToLocal)
            }
        }
        return null
    }

    /**
     * Applies one activity's lifetime and daily caps against oldData.map. A passing activity's
     * counters are updated and the whole oldData is saved, including any per-type increment made
     * by the caller.
     */
    private fun filterByShowLimit(
        oldData: ResPosShowData,
        activityConfig: ResPosConfigResponse?,
        today: Int,
        type: Int,
        addCountToLocal: Boolean
    ): ResPosConfigResponse? {
        // A null config or a missing id both map to key 0; both caps default to 10 when the show
        // config is absent.
        val activityId = activityConfig?.adPlacementActivityId ?: 0
        val activityShowMaxNum =
            activityConfig?.adPlacementActivityShowConf?.userLifeShowCnt ?: 10
        val activityShowMaxNumInDay =
            activityConfig?.adPlacementActivityShowConf?.userDayShowCnt ?: 10
        val activityData = oldData.map[activityId]
        if (activityData != null) {
            LogUtil.d(TAG, "getEnableConfig# type=$type, activityId=$activityId, showNumInDay=${activityData.showNumInDay}, showNum=${activityData.showNum}")
            // 判断活动弹窗生命周期内是否达到限制
            if (activityData.showNum >= activityShowMaxNum) {
                // The lifetime cap is checked first, so an exhausted activity stays denied on any
                // later day.
                LogUtil.d(TAG, "getEnableConfig# deny, activity=$activityId, activityShowNumInLife=${activityData.showNum}")
                return null
            }
            // 判断活动弹窗天数是否重置
            if (today != activityData.day) {
                // On a new day the daily count restarts at 1 and the show is allowed without a
                // daily-cap check. For example, showNum 4 on day 40 becomes showNum 5 and
                // showNumInDay 1 on day 41.
                activityData.day = today
                activityData.showNumInDay = 1
                activityData.showNum++
                saveShowLimitData(oldData, type, addCountToLocal)
                LogUtil.d(TAG, "getEnableConfig# allow, new day")
                return activityConfig
            }
            // 判断活动弹窗是否达到限制
            if (activityData.showNumInDay >= activityShowMaxNumInDay) {
                LogUtil.d(TAG, "getEnableConfig# deny, activity=$activityId, activityShowNumInDay=${activityData.showNumInDay}")
                return null
            }
            // Both counters grow by one for the show being allowed, so showNum always counts every
            // allowed show.
            activityData.showNumInDay++
            activityData.showNum++
            saveShowLimitData(oldData, type, addCountToLocal)
            LogUtil.d(TAG, "getEnableConfig# allow, activity=$activityId, not reach limit")
            return activityConfig
        } else {
            // An unseen activity is always allowed and starts at one show today and one in its
            // lifetime.
            LogUtil.d(TAG, "getEnableConfig# allow, activity=$activityId, new activity")
            // 新活动
            oldData.map[activityId] = ShowLimitData(today, 1, 1)
            saveShowLimitData(oldData, type, addCountToLocal)
            return activityConfig
        }
    }

    /**
     * Writes showData as JSON into the string that selectResPosConfig reads for the same type;
     * types other than 1, 2, 3, 5, 6 and 8 are not stored.
     */
    private fun saveShowLimitData(
        showData: ResPosShowData,
        type: Int,
        addCountToLocal: Boolean
    ) {
        if (addCountToLocal) {
            val showDataStr = ServiceLocator.gson.toJson(showData)
            when (type) {
                3 -> resPosDialogLimitData = showDataStr
                5 -> resPosPhotoPageUpperRightDiskCache =
                    showDataStr

                6 -> resPosChatPageUpperRightDiskCache =
                    showDataStr

                2 -> resPosDialogLimitData = showDataStr
                1 -> resPosBannerLimitData = showDataStr
                8 -> resPosDialogOpenScreenData =
                    showDataStr

                else -> {}
            }
            LogUtil.d(TAG, "refreshShowLimitData type :$type,showDataStr ：$showDataStr,showdata:$showData")
        } else {
            LogUtil.d(TAG, "refreshShowLimitData addCountToLocal is false,not save to local")
        }
    }

    /**
     * True only when the hot-start dialog switch isOpen equals 1; a null config counts as closed.
     */
    fun isHomeAlterHotOpen(): Boolean {
        return adPlacementConfig?.homeAlterHot?.isOpen == 1
    }

    /**
     * Sends an event under the given key with the position id and the activity id.
     */
    fun reportResPosStat(key: String, posId: String, actId: String, bannerId: String = "") {
        Statistics.onNlogStatEvent(key,
            //数据上报
            "resourcePositionId", posId,
            "resourceActivityId", actId
        )
    }

    var isFirstLaunchDone = false

    /**
     * A non-null previewCount puts the banner in preview mode; previewType decides whether the
     * type 8 or type 9 loader receives the count.
     */
    var previewCount: Int? = null
    var previewType: Int? = null

    /**
     * Server-provided activity lists, chosen by type in selectResPosConfig; a null or empty list
     * denies that type.
     */
    var chatPageConfigList: List<ResPosConfigResponse>? = null
    var photoPageConfigList: List<ResPosConfigResponse>? = null
    var dialogConfigList: List<ResPosConfigResponse>? = null
    var dialogOpenConfigList: List<ResPosConfigResponse>? = null
    var chatBannerConfigList: List<ResPosConfigResponse>? = null

    /**
     * Supplies the isOpen switches and daily maxima; while it is null the banner is off and every
     * daily maximum falls back to 10.
     */
    var adPlacementConfig: AdPlacementShowConfig? = null

}
