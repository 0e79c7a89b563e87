package com.quadalio.aihomework.utils

import android.app.Activity
import android.widget.TextView
import com.google.android.material.snackbar.DialogClickListener
import com.quadalio.aihomework.views.dialog.RequestLocationDialog
import com.dradenor.nlog.statistics.Statistics
import app.chat.LogUtil2
object LocationDialogCoroutine {
    fun show(activity: Activity) {
        LogUtil2.f("LocationUtil", "showRequestLocationDialog#")
        val dialog = RequestLocationDialog(activity, 2132017445)
        dialog.setContentView(2131493128)
        val btnLocationSetting = dialog.findViewById<TextView>(2131298146)
        // The action code 10 and the dialog are passed to the listener so the button can act on
        // and close this dialog.
        btnLocationSetting.setOnClickListener(DialogClickListener(10, activity, dialog))
        dialog.show()
        // The event is logged only after the dialog is shown.
        Statistics.onNlogStatEvent("GUB_162")
    }
}
