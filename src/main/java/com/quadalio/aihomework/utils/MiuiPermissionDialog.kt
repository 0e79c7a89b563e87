package com.quadalio.aihomework.utils

import android.app.Activity
import app.dialogs.DialogButtonBinding
import com.dradenor.permission.PermissionCheck
import com.quadalio.aihomework.R
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog

/** On MIUI the floating capture also needs MIUI's own pop-up switches: the button opens the app's settings. */
class MiuiPermissionDialog(activity: Activity) : QuestionAiBaseDialog(activity) {
    init {
        setTitle(R.string.miui_permission_title)
        setMessage(R.string.miui_permission_message)
        setButton(ButtonType.POSITIVE) {
            (it as DialogButtonBinding).setText(R.string.capture_setting_activity_string_3)
            it.onClickListener = { PermissionCheck.launchSettingPage(activity) }
        }
        setButton(ButtonType.NEGATIVE) { (it as DialogButtonBinding).setText(R.string.capture_crop_cancel) }
    }
}
