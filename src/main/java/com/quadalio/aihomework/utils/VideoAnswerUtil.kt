package com.quadalio.aihomework.utils

import android.app.Activity
import androidx.core.os.bundleOf
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.user.UserManager
import com.google.gson.reflect.TypeToken
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent

/** The video answer of a chat's answer card: the card's messages, its solution kind, and the screen that plays it. */
object VideoAnswerUtil {

    /** The answer with [localId] in the open chats, and the question it answers. */
    fun getMessagesByLocalId(localId: String): Pair<Message?, Message?> {
        val manager = MessageManageFactory.managerCollection.values.firstOrNull { it.findMessageByLocalId(localId) != null }
        return Pair(manager?.findMessageByLocalId(localId), manager?.findAskMessageByReplyMessageLocalId(localId))
    }

    /** Where the answer card came from and its solution kind; null for a message that is no answer card. */
    fun parseSolution(content: MessageContent): Pair<String, Int>? =
        (content as? MessageContent.CommonQuestionCard)?.let { Pair("", it.pvalLabel) }

    /**
     * Opens the video answer of [curMsg], asked by [lastMsg]; a user who is no subscriber has the
     * answer counted against the free video answers once.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openVideoAnswer(
        activity: Activity,
        curMsg: Message?,
        lastMsg: Message?,
        solutionType: Int,
        fromHistory: String,
        chatPageFrom: String,
        showSubscribeGuide: Int,
        isShieldGesture: Boolean
    ) {
        val replyId = curMsg?.svrId.orEmpty()
        if (UserManager.getUser()?.vipStatus == 0) {
            val watched: ArrayList<String> = AppPreferences.videoAnswerWatchedIds.takeIf { it.isNotBlank() }
                ?.let { ServiceLocator.gson.fromJson(it, object : TypeToken<ArrayList<String>>() {}.type) } ?: arrayListOf()
            if (!watched.contains(replyId)) {
                watched.add(replyId)
                AppPreferences.videoAnswerWatchedIds = ServiceLocator.gson.toJson(watched)
                AppPreferences.videoAnswerUsedCount += 1
            }
        }
        (activity as? NavigationActivity)?.navController()?.navigate(
            R.id.video_answer_fragment, bundleOf(
                "askMsgId" to lastMsg?.svrId.orEmpty(), "replyMsgId" to replyId, "category" to (curMsg?.category ?: 0),
                "pvalLabel" to solutionType, "viewText" to "", "chatPageFrom" to chatPageFrom
            )
        )
    }
}
