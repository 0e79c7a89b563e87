package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.HybridWebView
import com.quadalio.aihomework.arch.NavigationActivity
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import navigation.AppDirections
import org.json.JSONObject

@FeAction(name = "core_goToAiWritingChat")
class OpenWriteChatPage : HybridWebAction() {

    override fun onAction(
        activity: Activity,
        `object`: JSONObject?,
        returnCallback: HybridWebView.ReturnCallback
    ) {
        // A null payload is answered with an empty JSON object so the web caller is never left
        // waiting.
        if (`object` == null) {
            returnCallback.call(JSONObject())
            return
        }
        // Navigation needs a NavigationActivity that already shows a fragment; any other host gets
        // an empty reply instead.
        val navigationActivity = activity as? NavigationActivity
        if (navigationActivity == null || navigationActivity.currentFragment() == null) {
            returnCallback.call(JSONObject())
            return
        }

        // On success no reply is sent through returnCallback.
        navigationActivity.navigate(AppDirections.writeChatPage())
    }
}
