package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.ErrorCode
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.nlog.utils.NetUtils
import org.json.JSONObject

/** The bridge's `core_getNetworkState`: whether the phone is online, and on Wi-Fi. */
class GetNetworkState : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        sendResult(ErrorCode.SUCCESS, JSONObject()
            .put("isConnected", NetUtils.isNetworkConnected(activity))
            .put("isWifi", NetUtils.isWifiConnected(activity)))
    }
}
