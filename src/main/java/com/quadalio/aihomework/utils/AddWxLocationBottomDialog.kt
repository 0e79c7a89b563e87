package com.quadalio.aihomework.utils

import android.app.Activity
import app.dialogs.DialogButtonBinding
import com.quadalio.aihomework.R
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog

/** The first location ask's dialog: why the app asks for the location; OK closes it. */
class AddWxLocationBottomDialog(activity: Activity) : QuestionAiBaseDialog(activity) {
    init {
        setTitle(R.string.location_add_title)
        setMessage(R.string.location_add_message)
        setButton(ButtonType.POSITIVE) { (it as DialogButtonBinding).setText(R.string.location_dialog_ok) }
    }
}
