package com.quadalio.aihomework.core.hybrid

import android.Manifest
import android.app.Activity
import android.os.Build
import app.hybrid.PhotoPermissionAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.permission.PermissionCheck
import com.yanzhenjie.permission.Action
import org.json.JSONObject

/** The bridge's `core_getRecentScreenshots`: with the photo permission, hands the page the newest screenshot as a data URL. */
class RecentScreenshots : BaseBusinessAction() {

    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        super.onAction(activity, params, returnCallback)
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        PermissionCheck.checkPermission(activity,
            Action { PhotoPermissionAction(this, params, 0).run() },
            Action { PhotoPermissionAction(this, params, 1).run() },
            permission)
    }
}
