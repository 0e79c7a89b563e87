package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject

/** The bridge's `core_goto_notification_settings`: opens the system's notification settings of this app. */
class GotoNotificationSettingAction : WebAction() {
    override fun onAction(activity: Activity, params: JSONObject, callback: JsCallback) {
        activity.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
    }
}
