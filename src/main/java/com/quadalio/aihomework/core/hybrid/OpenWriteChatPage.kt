/*
 * Answers the web action core_goToAiWritingChat by navigating the hosting NavigationActivity to
 * the casual writing chat screen, replying with an empty JSON object when it cannot.
 */
package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.arch.NavigationActivity
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "core_goToAiWritingChat")
class OpenWriteChatPage : WebAction() {

    override fun onAction(
        activity: Activity,
        `object`: JSONObject?,
        returnCallback: JsCallback
    ) {
        if (`object` == null) {
            returnCallback.call(JSONObject())
            return
        }
        val navigationActivity = activity as? NavigationActivity
        // Navigation needs a NavigationActivity host that currently shows a fragment; any other
        // host gets the empty reply and stays where it is.
        if (navigationActivity == null || navigationActivity.currentFragment() == null) {
            returnCallback.call(JSONObject())
            return
        }

        navigationActivity.navigate(MainDirections.actionGlobalCasualWritingChatFragment())
    }
}
