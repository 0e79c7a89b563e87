/*
 * Counts chat uses per day against the remote chat limit. Once the limit is hit it sends the user
 * to the subscription page; while still allowed it may show an interstitial ad. consumeStuck reads
 * the limits from AppPreferences.initConfig, keeps a StuckLimitData record as Gson JSON in
 * AppPreferences, and stores the caller's listener in callback. When the subscription page closes,
 * onSubscribeClosed answers that callback while isSubscribing is set and adjusts the faster-answer
 * switch.
 */
package com.quadalio.aihomework.utils

import android.util.Log
import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import app.adinit.AdLauncher
import app.core.ServiceLocator
import app.launch.ActivityTracker
import app.launch.AppPreferences
import com.quadalio.aihomework.utils.KeyboardLogUtil
import app.subscribe.SubscribeManager
import app.user.UserManager
import com.quadalio.aihomework.R
import com.quadalio.aihomework.ui.MainActivity
import java.util.Calendar
import toast.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object StuckPointUtils {

    val subscribeState = MutableLiveData(false)
    val subscribeListener = AttributionAndReferrerListener

    /**
     * Listener from the most recent consumeStuck call. onSubscribeClosed answers it with false
     * after a subscription.
     */
    var callback: ResultListener? = null
    var isSubscribing = false

    /** The limit kind (consumeStuck's type) of the chat scene that sent last. */
    var stuckState = 0
        private set

    fun updateStuckState(type: Int) {
        stuckState = type
    }

    fun showLimitTip(type: Int) {
        val featureId = getStuckFeatureId(type)
        // With app262FeatureID "0" every type opens feature 44. Otherwise the type's own id from
        // getStuckFeatureId is used, which is -1 for an unknown type.
        val subScribeType = if (AppPreferences.initConfig?.app262FeatureID == "0") {
            44
        } else {
            featureId
        }
        val param: MutableMap<String, String> = HashMap()
        // Popup type "1" is sent only for types 0 and 1 while the flag is unset. Every call sets
        // the flag, so later calls send "0".
        param["popupsType"] = if ((type == 0 || type == 1) && !AppPreferences.hasShowedStuckBackDialog) {
            "1"
        } else {
            "0"
        }
        SubscribeManager.goSubscribe(subScribeType, 0, HashMap(param))
        AppPreferences.hasShowedStuckBackDialog = true

        // Uses the resumed activity's resources when there is one, else the application context;
        // {count} takes the configured daily limit.
        val tipText = (ActivityTracker.getResumedActivity() ?: ServiceLocator.appContext).getString(R.string.v400_chat_limit_tip_text)
            .replace("{count}", AppPreferences.initConfig?.chatLimitConfig?.chatLimitCount.toString())

        val user = UserManager.getUser()
        // Users with subscribeType 11 or more get the default toast position; everyone else gets a
        // centered toast.
        if (user != null && user.subscribeType >= 11) {
            ToastUtil.show(tipText)
        } else {
            ToastUtil.show(tipText, Gravity.CENTER)
        }
    }

    fun getStuckFeatureId(type: Int): Int {
        return when (type) {
            0 -> 29
            1 -> 35
            2 -> 30
            3, 8 -> 49
            4 -> 41
            5 -> 52
            6 -> 53
            7 -> 54
            9 -> 55
            10 -> 58
            11 -> 68
            else -> -1
        }
    }

    fun clearWindowFlags() {
        val activity = ActivityTracker.getMainActivity()
        KeyboardUtils.hideSoftInputFromWindow(activity?.window)
        if (activity is MainActivity) {
            // After hiding the keyboard, subscribeListener runs on the main activity 200 ms later,
            // but only when that activity is a MainActivity.
            activity.postDelayedTask(200, subscribeListener)
        }
    }

    /**
     * 消耗一次卡点
     *
     * @param type 卡点类型
     * @param isNeedCountPlus1 卡点后是否需要计数加1
     * @param isNeedJumpToSub 卡点后是否需要跳转到付费页或者拉起插屏广告
     * 返回 true 表示 需要跳付费页面
     *
     */
    fun consumeStuck(
        type: Int = 0,
        isNeedCountPlus1: Boolean = true,
        isNeedJumpToSub: Boolean = true,
        callback: ResultListener? = null
    ): Boolean {
        // A switch of 0 turns the whole limit off: no counting, no subscription page and no ad.
        if (AppPreferences.initConfig?.chatLimitConfig?.chatLimitSwitch == 0) return false

        // chatLimitType gates each group of types. Types 0 and 1 are counted unless it is 0 or
        // below; a missing value still counts them. Types 2 to 4 need it above 1, and types 5 to
        // 11 need it above 2. Any other type is always counted.
        when (type) {
            0, 1 -> {
                if (AppPreferences.initConfig?.chatLimitConfig?.chatLimitType?.let { it <= 0 } == true) {
                    return false
                }
            }

            2, 3, 4 -> {
                if (AppPreferences.initConfig?.chatLimitConfig?.chatLimitType?.let { it > 1 } != true) {
                    return false
                }
            }

            5, 6, 7, 8, 9, 10, 11 -> {
                if (AppPreferences.initConfig?.chatLimitConfig?.chatLimitType?.let { it > 2 } != true) {
                    return false
                }
            }

            else -> {
                // do nothing
            }
        }

        var allowContinue = false

        this.callback = callback
        val chatLimitData = AppPreferences.stuckPointChatLimitData
        // Defaults to 40 when the config has no count. A count of 0 skips all bookkeeping and
        // leaves allowContinue false.
        val maxChatCountAtDay = AppPreferences.initConfig?.chatLimitConfig?.chatLimitCount ?: 40
        if (maxChatCountAtDay != 0) {
            val todayDateStr = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            var stuckData = StuckLimitData(todayDateStr, 0)
            if (chatLimitData.isNotBlank()) {
                stuckData = ServiceLocator.gson.fromJson(chatLimitData, StuckLimitData::class.java)

                KeyboardLogUtil.i(
                    "StuckPointUtils",
                    "stuckPoint -> checkLimitData# " +
                            "maxChatCountAtDay:$maxChatCountAtDay, " +
                            "curCount:${stuckData.countAtDay + 1}, " +
                            "alreadyCacheCount:${stuckData.countAtDay}, " +
                            "isNeedCountPlus1:$isNeedCountPlus1"
                )
                // Example with a limit of 40: a stored count of 39 for today becomes 40 and the
                // call is allowed. The next call finds 40 >= 40, is refused and saves nothing.
                when {
                    todayDateStr != stuckData.day -> { // 跨天重置
                        stuckData.day = todayDateStr
                        stuckData.countAtDay = if (isNeedCountPlus1) 1 else 0
                        saveLimitData(stuckData)
                        allowContinue = true
                    }

                    stuckData.countAtDay >= maxChatCountAtDay -> {
                        allowContinue = false
                    }

                    isNeedCountPlus1 -> {
                        stuckData.countAtDay++
                        if (stuckData.countAtDay >= maxChatCountAtDay) {
                            // 达到限制时，预加载激励广告
                            if (AppPreferences.initConfig?.app262FeatureID == "0" ||
                                AppPreferences.initConfig?.app262FeatureID == "2" ||
                                AppPreferences.initConfig?.appAdsConf?.rewarded?.rewardedSwitch == 1
                            ) {
                                AdLauncher.preloadRewardAd(
                                    if (AppPreferences.initConfig?.appAdsConf?.rewarded?.rewardedSwitch == 1) 1 else 0,
                                    ActivityTracker.getMainActivity()
                                )
                            }
                        }
                        saveLimitData(stuckData)
                        allowContinue = true
                    }

                    else -> {
                        // Without counting, the same record is written back and the call is
                        // allowed.
                        saveLimitData(stuckData)
                        allowContinue = true
                    }
                }
            } else {
                KeyboardLogUtil.i(
                    "StuckPointUtils",
                    "stuckPoint -> checkLimitData# " +
                            "maxChatCountAtDay:$maxChatCountAtDay, " +
                            "first set countAtDay = 1"
                )
                // With no stored record, today's record is saved with a count of 0 and the call is
                // allowed, whatever isNeedCountPlus1 says.
                saveLimitData(stuckData)
                allowContinue = true
            }
        }
        // Only vipStatus 1 counts as VIP; a missing user does not.
        val hasVip = UserManager.getUser()?.vipStatus == 1
        // isJumpToSubScribePage属性等于真，说到需要跳订阅页
        val isJumpToSubScribePage = !allowContinue && AppPreferences.isSubscribeEnable() && !hasVip
        KeyboardLogUtil.i(
            "StuckPointUtils",
            "stuckPoint -> consumeStuck# type:$type, isJumpToSubScribePage:$isJumpToSubScribePage, isNeedCountPlus1:$isNeedCountPlus1, isNeedJumpToSub:$isNeedJumpToSub"
        )
        when {
            // This is the only path that returns true. Type 4 updates the splash strategy, while
            // every other type launches ChatLimitJumpTask on the main thread with the given
            // callback.
            isJumpToSubScribePage && isNeedJumpToSub -> {
                if (type == 4) {
                    AdLauncher.updateSplashStrategy()
                } else {
                    ServiceLocator.appScope.launch(Dispatchers.Main, block = ChatLimitJumpTask(callback, type, null) as suspend CoroutineScope.() -> Unit)
                }

                return true
            }

            else -> {
                // do nothing
            }
        }
        KeyboardLogUtil.i(
            "StuckPointUtils",
            "stuckPoint -> consumeStuck# don't need JumpToSubScribePage details --> type:$type, allowContinue:$allowContinue, hasVip:${AppPreferences.isSubscribeEnable()}, hasVipBenefit:$hasVip"
        )
        // An interstitial may follow only an allowed call by a non-VIP user, never for type 4 or
        // while pendingOpen is set, and only when both the master and the interstitial ad switches
        // are 1.
        if (isNeedJumpToSub &&
            allowContinue &&
            !hasVip &&
            type != 4 &&
            !AppPreferences.pendingOpen
        ) { //如果是可以正常触发插屏逻辑
            val activity = ActivityTracker.getMainActivity()
            if (AppPreferences.initConfig?.appAdsConf?.masterSwitch == 1 &&
                AppPreferences.initConfig?.appAdsConf?.interstitial?.interstitialSwitch == 1
            ) {
                // Types 5 and 7 neither preload nor show an interstitial.
                if (type in arrayOf(5, 7)) {
                    KeyboardLogUtil.w("StuckPointUtils", "STUCK_TYPE_PDF STUCK_TYPE_WEB  return")
                    return false
                }
                AdLauncher.preloadInterstitialAd(activity)
                //直接拉起广告
                if (AdLauncher.canShowInterstitial()) {
                    KeyboardLogUtil.i("StuckPointUtils", "could show interstitial ad")
                    activity?.let { AdLauncher.showInterstitialAd(it) }
                }
            }
        }
        return false
    }

    fun onSubscribeClosed(subscribed: Boolean) {
        // The callback is answered once per subscription flow, then isSubscribing is cleared. When
        // the user did not subscribe, subscribeListener runs on MainActivity instead.
        if (isSubscribing) {
            when {
                subscribed -> callback?.onResult(false)
                else -> (ActivityTracker.getMainActivity())?.let {
                    if (it is MainActivity) {
                        it.postDelayedTask(0, subscribeListener)
                    }
                }
            }
            isSubscribing = false
        }
        Log.e(
            "FasterAnswerControlLimitUtils",
            "onSubscribeClose: ==============subscribed->$subscribed"
        )
        if (!subscribed) {
            // Declining turns faster answers off once the free allowance is used up.
            if (AppPreferences.isFasterAnswersSwitch() && !FasterAnswerLimitUtils.isWithinFreeLimit()) {
                AppPreferences.setFasterAnswersSwitch(false)
            }
        } else {
            AppPreferences.isFasterAnswersSwitch()
        }
        FasterAnswerLimitUtils.limitCallback?.invoke(false)
    }

    /**
     * Writes the record where consumeStuck reads it back on its next call.
     */
    fun saveLimitData(data: StuckLimitData?) {
        val gson = ServiceLocator.gson
        AppPreferences.stuckPointChatLimitData = gson.toJson(data)
    }
}
