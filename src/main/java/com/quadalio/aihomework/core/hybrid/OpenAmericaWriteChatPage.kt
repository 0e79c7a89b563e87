package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.OpenChatCallback
import app.navigation.action.WriteEssayChatAction
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.data.common.WriteEssayChatDirectionArgs
import com.quadalio.aihomework.utils.StuckPointUtils
import org.json.JSONObject

/**
 * An essay page's core_createWriting: the essay chat opens on the page's request (its fields as
 * WriteEssayChatDirectionArgs names them), unless the day's limit sends the user to subscribe.
 */
@FeAction(name = "core_createWriting")
class OpenAmericaWriteChatPage : WebAction() {

    override fun onAction(activity: Activity, `object`: JSONObject?, returnCallback: JsCallback) {
        val page = `object` ?: JSONObject()
        val args = WriteEssayChatDirectionArgs(
            isCreateNew = page.optBoolean("isCreateNew", true),
            localId = page.optString("localId"),
            type = page.optString("type", "essay"),
            requirement = page.optString("requirement"),
            citation = page.optBoolean("citation"),
            outlineContent = page.optString("outlineContent"),
            chaseMsgId = page.optString("chaseMsgId"),
            category = page.optInt("category"),
            chaseType = page.optInt("chaseType"),
        )
        if (StuckPointUtils.consumeStuck(callback = OpenChatCallback(this, activity, returnCallback, args))) return
        openChatPage(activity, returnCallback, args)
    }

    companion object {
        @JvmStatic
        fun openChatPage(activity: Activity, callback: JsCallback, args: WriteEssayChatDirectionArgs) {
            (activity as? NavigationActivity)?.navigate(WriteEssayChatAction(args))
            callback.call(JSONObject())
        }
    }
}
