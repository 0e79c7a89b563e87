package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.core.ServiceLocator
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import org.json.JSONObject

/**
 * The bridge's `core_openCameraPage`: the camera in the one mode the page asks for, its parameters
 * read as the camera's direction args (`cameraType`, `subType`, `from` ...).
 */
class OpenSecondaryCameraPage : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val args = ServiceLocator.gson.fromJson(params.toString(), SecondaryCameraDirectionArgs::class.java)
        (activity as? NavigationActivity)?.navigate(MainDirections.actionGlobalSecondaryCameraFragment(args))
    }
}
