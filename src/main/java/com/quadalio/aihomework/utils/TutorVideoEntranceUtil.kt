/*
 * Handles the tutorial-video entry. shouldShowTutorVideo decides from the free-watch count whether
 * the entry applies, and toSubscribe opens subscription with a parameter bundle and then shows a
 * toast. Both read AppPreferences config and SubscribeManager reward state, and missing config
 * falls back to defaults instead of failing.
 */
package com.quadalio.aihomework.utils

import app.chat.LogUtil2
import app.core.ServiceLocator
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.subscribe.SubscribeManager
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.Message
import toast.ToastUtil

object TutorVideoEntranceUtil {
    fun toSubscribe(fromType: Int, message: Message?) {
        // A null message or a null svrId sends an empty messageId.
        val messageId = message?.svrId ?: ""
        val solutionType = fromType.toString()
        LogUtil2.record("TutorVideoEntranceUtil", "toSubscribe# goSubscribe prosource=40")
        val bundle = hashMapOf<String, String>()
        bundle["messageId"] = messageId
        bundle["solutionType"] = solutionType
        // Reward widget fields are added only while a reward is available; any config value
        // missing along the chain becomes "0".
        if (SubscribeManager.isRewardAvailable()) {
            SubscribeManager.updateFromCountWhenOpenSubscribe("6")
            bundle["showWidgetType"] = "6"
            bundle["app300AdIncentive"] =
                (AppPreferences.initConfig?.appAdsConf?.freeChanceReward?.rewardedSwitch ?: 0)
                    .toString()
            bundle["widgetTypeCloseNumber"] =
                (AppPreferences.initConfig?.appAdsConf?.freeChanceReward?.tutorialVideoStartCnt
                    ?: 0).toString()
            bundle["widgetTypeEntryNumber"] =
                SubscribeManager.fromTutorialVideoCount.toString()
            bundle["widgetTypeRewardNumber"] =
                (AppPreferences.initConfig?.appAdsConf?.freeChanceReward?.tutorialVideoRewardAmount
                    ?: 0).toString()
        }
        SubscribeManager.goSubscribe(40, 0, bundle)
        (ActivityTracker.getResumedActivity() ?: ServiceLocator.appContext)
            .getString(R.string.app_tutorialVideo_toast4)
            .let {
                ToastUtil.showToast(it)
            }
    }

    fun shouldShowTutorVideo(): Boolean {
        if (SubscribeManager.isRewardAvailable()) {
            LogUtil2.log(
                "TutorVideoEntranceUtil",
                "Info.tutorVideoFreeWatchNum :${AppPreferences.tutorVideoFreeWatchNum}," +
                        "SubscribeManager.tutorialVideoCount :${SubscribeManager.tutorialVideoCount}"
            )
            // With a reward, the threshold adds the tutorial video count: with limit 1 and count
            // 2, at least 3 free watches are needed, so a value of 2 returns false.
            if (AppPreferences.tutorVideoFreeWatchNum < SubscribeManager.tutorialVideoCount +
                (AppPreferences.initConfig?.tutorialShowLimit
                    ?: 1)
            ) {
                return false
            }
        } else {
            // Without a reward only the limit counts, and it defaults to 1 when config is missing.
            if (AppPreferences.tutorVideoFreeWatchNum < (AppPreferences.initConfig?.tutorialShowLimit
                    ?: 1)
            ) {
                return false
            }
        }
        return true
    }
}
