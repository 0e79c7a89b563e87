package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.RewardAdCloseCallback
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdStateManager
import org.json.JSONObject

/**
 * The bridge's `core_adPopView`: plays a reward video; its close answers the page and, with the
 * reward earned, adds the free uses of the page's widget type.
 */
class WatchRewardAd : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        AdStateManager.watchRewardAd(0, RewardAdCloseCallback(params.optString("showWidgetType"), callback))
    }
}
