package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.launch.AppPreferences
import app.mine.CommunityLinks
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/**
 * The bridge's `core_join_contactinformation`: opens the app's community link, through the
 * community app the page names, else the one the config names (WhatsApp, Zalo, Discord, Facebook).
 */
class JoinCommunityAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val app = params.optString("app").ifEmpty { AppPreferences.initConfig?.community?.redirectApp.orEmpty() }
        CommunityLinks.communityApps.filterIsInstance<Pair<*, *>>().firstOrNull { it.first == app }
            ?.let { (it.second as? Function0<*>)?.invoke() }
    }
}
