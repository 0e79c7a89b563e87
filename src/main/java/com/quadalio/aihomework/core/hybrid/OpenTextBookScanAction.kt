package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import org.json.JSONObject

/** The bridge's `core_UploadBook_CameraPage`: the camera in its textbook mode (216), which scans a book's barcode. */
class OpenTextBookScanAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        val args = SecondaryCameraDirectionArgs(cameraType = 216, from = params.optString("from"))
        (activity as? NavigationActivity)?.navigate(MainDirections.actionGlobalSecondaryCameraFragment(args))
    }
}
