/*
 * Handles the front-end action named getPlusSwipeInfo. After the base handling, it launches a
 * coroutine on the inherited scope that builds a PlusSwipeInfoTask.
 */
package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "getPlusSwipeInfo")
class GetPlusSwipeInfo : BaseBusinessAction() {
    @Throws(JSONException::class)
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        scope.launch {
            // The task gets this action instance, not the activity or params.
            PlusSwipeInfoTask(this@GetPlusSwipeInfo)
        }
    }
}
