package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.ContinueCallback
import app.hybrid.ErrorCode
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.utils.StuckPointUtils
import org.json.JSONObject

/**
 * The bridge's `core_checkAbleToContinue`: one use of the page's limited feature (its `type`, a
 * StuckPointUtils limit kind) is counted; the page hears it may go on when the day's limit allows
 * it, else the limit's subscribe prompt shows and the page hears nothing.
 */
class CheckAbleContinueAction : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        val type = params.optInt("type")
        val listener = ContinueCallback(this, type)
        if (!StuckPointUtils.consumeStuck(type, callback = listener)) {
            listener.onResult(true)
        }
    }

    fun proceed(requestType: Int) {
        sendResult(ErrorCode.SUCCESS, JSONObject().put("type", requestType))
    }

    companion object {
        /** The state a check that may go on is in. */
        @JvmField
        val stableState = 0
    }
}
