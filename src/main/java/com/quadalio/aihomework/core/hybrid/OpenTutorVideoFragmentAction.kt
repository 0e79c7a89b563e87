package com.quadalio.aihomework.core.hybrid

import android.app.Activity

import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.data.common.TutorArgs
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.utils.TutorVideoEntranceUtil
import com.quadalio.aihomework.utils.VideoAnswerUtil
import com.baidu.homework.activity.web.actions.WebAction
import com.dradenor.annotation.FeAction

import org.json.JSONObject

/**
 * Web pages call this action by the name "core_openExplainVideo" (the action finder's class for it); it
 * either opens the tutor video on the answer with the page's localId or sends the user to subscribe.
 */
@FeAction(name = "core_openExplainVideo")
class OpenTutorVideoFragmentAction : WebAction() {
    override fun onAction(
        activity: Activity,
        params: JSONObject,
        returnCallback: JsCallback
    ) {

        val msgLocalId = params.optString("localId")
        // A blank localId skips all work, but the callback is still answered below.
        if (msgLocalId.isNotBlank()) {
            val (curMsg, lastMsg) = VideoAnswerUtil.getMessagesByLocalId(msgLocalId)
            // Without a parsable solution, solutionType stays 0.
            val solutionType = curMsg?.content?.let { VideoAnswerUtil.parseSolution(it) }?.second ?: 0

            if (OpenVideoAnswerFragmentAction.needsSubscribe(curMsg)) {
                TutorVideoEntranceUtil.toSubscribe(solutionType, curMsg)
            } else {
                (activity as? NavigationActivity)?.navigate(
                    MainDirections.actionHomeFragmentToTutorVideoFragment(
                        TutorArgs(
                            askMsgId = lastMsg?.svrId.orEmpty(),
                            replyMsgId = curMsg?.svrId.orEmpty(),
                            category = curMsg?.category ?: 0,
                            solutionType = solutionType,
                            questionText = (lastMsg?.content as? MessageContent.TextMessageContent)?.text.orEmpty(),
                            chatPageFrom = params.optString("chatPageFrom"),
                            showSubscribeGuide = params.optInt("showSubscribeGuide")
                        )
                    )
                )
            }
        }

        // Runs on every path so the web page's callback always gets an answer.
        returnCallback.call(JSONObject())
    }

}
