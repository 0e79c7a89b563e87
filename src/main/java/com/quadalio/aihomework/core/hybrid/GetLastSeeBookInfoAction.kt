package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.ErrorCode
import app.launch.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_getLastSeeBookInfo`: the book the reading tab showed last, and its kept cover. */
class GetLastSeeBookInfoAction : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        sendResult(ErrorCode.SUCCESS, JSONObject()
            .put("bookId", AppPreferences.lastSeenReadingBookId)
            .put("cover", AppPreferences.lastSeenBookCoverBase64 ?: ""))
    }
}
