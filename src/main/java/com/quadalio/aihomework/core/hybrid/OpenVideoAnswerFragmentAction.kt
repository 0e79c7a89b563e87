/*
 * Handles the web action "core_openExplainVideo". It finds the current and previous messages by
 * local id, then parses the current message's content into a source label and a solution type. A
 * non-VIP user who has used up the free views and has not watched this message is sent to
 * subscribe and shown a toast. Anyone else gets the video answer screen. The web caller is
 * answered with an empty JSON object in every branch.
 */
package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import android.util.Log

import globals.AppGlobals
import app.launch.AppPreferences as Preferences

import app.user.UserManager

import com.baidu.homework.common.ui.widget.JsCallback
import com.google.gson.reflect.TypeToken
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.utils.VideoAnswerUtil
import toast.ToastUtil
import com.baidu.homework.activity.web.actions.WebAction
import com.dradenor.annotation.FeAction

import org.json.JSONObject

import app.core.ServiceLocator

import app.subscribe.SubscribeManager

@FeAction(name = "core_openExplainVideo")
class OpenVideoAnswerFragmentAction : WebAction() {
    override fun onAction(
        activity: Activity,
        params: JSONObject,
        returnCallback: JsCallback
    ) {

        // optString gives "" for a missing key, so with no id all work is skipped and only the
        // callback runs.
        val msgLocalId = params.optString("localId")
        val chatPageFrom = params.optString("chatPageFrom")
        val showSubscribeGuide = params.optInt("showSubscribeGuide")
        if (msgLocalId.isNotBlank()) {
            //根据msgLocalId获取msg
            val result = VideoAnswerUtil.getMessagesByLocalId(msgLocalId)
            val curMsg = result.first
            val lastMsg = result.second

            // These defaults stay when the message is missing or its content does not parse.
            var solutionType = 0
            var fromHistory = ""
            val parseRes = curMsg?.content?.let { VideoAnswerUtil.parseSolution(it) }
            if (parseRes != null) {
                fromHistory = parseRes.first
                solutionType = parseRes.second.toInt()
            }

            if (needsSubscribe(curMsg)) {
                // The subscribe request carries the server id, or "" when there is no message,
                // plus the solution type as text.
                val messageId = curMsg?.svrId ?: ""
                val solutionTypeValue = solutionType.toString()
                Log.e("VideoAnswerEntranceUtil", "toSubscribe# goSubscribe prosource=40")
                val subscribeParams = HashMap<String, String>()
                subscribeParams["messageId"] = messageId
                subscribeParams["solutionType"] = solutionTypeValue
                SubscribeManager.goSubscribe(40, 2, subscribeParams)
                val context = AppGlobals.currentActivity ?: ServiceLocator.appContext
                val toast = context.getString(R.string.app_tutorialVideo_toast4)
                ToastUtil.showToast(toast)
            } else {
                Log.e(
                    "VideoAnswerEntranceUtil",
                    "openVideoAnswerNormal# msgId=${curMsg?.svrId}, pvalLabel=$solutionType, chatPageFrom=$chatPageFrom"
                )
                VideoAnswerUtil.openVideoAnswer(
                    activity,
                    curMsg,
                    lastMsg,
                    solutionType,
                    fromHistory,
                    chatPageFrom,
                    showSubscribeGuide,
                    isShieldGesture = false
                )
            }

        }

        // Runs after either branch and also for a blank id, so the page always gets a reply.
        returnCallback.call(JSONObject())
    }

    companion object {
        /** Whether the answer [curMsg] asks the user to subscribe before its video (the tutor's opener asks the same). */
        fun needsSubscribe(curMsg: Message?): Boolean {
            // 非会员用完免费次数后，未看过的消息需先订阅
            var needSubscribe = false
            // A null user, or a user whose vipStatus is not 0, is never blocked. For example, with
            // a limit of 3, a used count of 2 returns false and a count of 3 goes on to check the
            // list.
            val user = UserManager.getUser()
            if (user != null && user.vipStatus == 0 &&
                Preferences.videoAnswerUsedCount >= Preferences.videoAnswerFreeLimit
            ) {
                val watchedIds = Preferences.videoAnswerWatchedIds
                // With a blank stored list, the result stays false.
                if (watchedIds.isNotBlank()) {
                    val list: ArrayList<String> = ServiceLocator.gson.fromJson(
                        watchedIds,
                        object : TypeToken<ArrayList<String>>() {}.type
                    )
                    // For example, a watched list of ["a","b"] with svrId "c" returns true.
                    needSubscribe = !list.contains(curMsg?.svrId ?: "")
                }
            }
            return needSubscribe
        }
    }
}
