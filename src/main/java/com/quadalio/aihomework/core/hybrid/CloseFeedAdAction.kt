package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.chat.MainChatFragment
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.ui.MainActivity
import org.json.JSONObject

/**
 * The bridge's `core_closeMessageListAd`: the main chat's page closes the feed's native ad shown
 * below its message list.
 */
class CloseFeedAdAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        ((activity as? MainActivity)?.homeFragment()?.getCurrentFragment() as? MainChatFragment)?.hideNativeAd()
    }
}
