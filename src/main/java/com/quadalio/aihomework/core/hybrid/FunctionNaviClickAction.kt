package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import org.json.JSONObject

/**
 * The bridge's `core_navigationFunctionItemClick`: a tap on an item of the main chat's function card
 * (`ChatViewModel.createFunctionNaviMessage`: math question, all subjects, essay, translate, summarize)
 * opens the camera in that item's mode, its `type`.
 */
class FunctionNaviClickAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val args = SecondaryCameraDirectionArgs(cameraType = params.optInt("type", 202))
        (activity as? NavigationActivity)?.navigate(MainDirections.actionGlobalSecondaryCameraFragment(args))
    }
}
