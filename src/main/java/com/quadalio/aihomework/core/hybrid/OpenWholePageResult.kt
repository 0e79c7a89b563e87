package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.hybrid.OpenLocalMessageTask
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * A web page's core_openWholePageResult (the chat pages serve it themselves): the whole-page result
 * of the stored chat message of the page's `localId` opens, through OpenLocalMessageTask.
 */
class OpenWholePageResult : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        BaseBusinessAction.scope.launch(block = OpenLocalMessageTask(params.optString("localId"), activity, callback))
    }
}
