package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.ui.web.WebFragmentDirections
import org.json.JSONObject

/**
 * The bridge's `core_openSubChatPage`: a page (the question history) opens the independent chat of
 * one of its sessions, by the session's type, with the session's history.
 */
class OpenIndependentChatPage : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val sessionId = params.optString("sessionId")
        val sessionType = params.optInt("sessionType")
        val directions = when (sessionType) {
            -22000 -> WebFragmentDirections.actionSingleQuestionChatFragment(sessionId, sessionType, true)
            -24000 -> WebFragmentDirections.actionTranslateChatFragment(sessionId, sessionType, true)
            -25000 -> WebFragmentDirections.actionWritingChatFragment(sessionId, sessionType, true)
            -99999 -> WebFragmentDirections.actionTextChatFragment(sessionId, sessionType, true)
            else -> return
        }
        (activity as? NavigationActivity)?.navigate(directions)
    }
}
