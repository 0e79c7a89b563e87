package com.quadalio.aihomework.utils

import android.app.Activity
import app.dialogs.DialogButtonBinding
import com.quadalio.aihomework.R
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog

/** Shown once when the known location has moved since the first location dialog; OK closes it. */
class AddLocationAgainBottomDialog(activity: Activity) : QuestionAiBaseDialog(activity) {
    init {
        setTitle(R.string.location_again_title)
        setMessage(R.string.location_again_message)
        setButton(ButtonType.POSITIVE) { (it as DialogButtonBinding).setText(R.string.location_dialog_ok) }
    }
}
