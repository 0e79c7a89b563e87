package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import app.camera5.ScanPageSource
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import org.json.JSONObject

/**
 * A page's core_goToFullPagePhoto: the home screen's camera tab opens to take a whole-page photo,
 * the camera told that it came from here (its FULL_PAGE page source).
 */
class Go2FullPage : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        (activity as? NavigationActivity)?.navigate(MainDirections.actionHome(HomeDirectionArgs.GoToCamera(from = ScanPageSource.FULL_PAGE.value)))
    }
}
