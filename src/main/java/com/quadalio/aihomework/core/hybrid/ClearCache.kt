package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.ClearCachesTask
import app.hybrid.ErrorCode
import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The bridge's `core_clearCache`: clears the main chat's messages and the picture and animation caches, then answers the page. */
class ClearCache : BaseBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        scope.launch {
            launch(Dispatchers.IO, block = ClearCachesTask()).join()
            sendResult(ErrorCode.SUCCESS)
        }
    }
}
