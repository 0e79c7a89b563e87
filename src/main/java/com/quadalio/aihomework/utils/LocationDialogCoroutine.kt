package com.quadalio.aihomework.utils

import android.app.Activity
import android.widget.TextView
import com.dradenor.permission.PermissionCheck
import com.quadalio.aihomework.views.dialog.RequestLocationDialog
import com.dradenor.nlog.statistics.Statistics
import app.chat.LogUtil2
object LocationDialogCoroutine {
    fun show(activity: Activity) {
        LogUtil2.f("LocationUtil", "showRequestLocationDialog#")
        val dialog = RequestLocationDialog(activity, 2132017445)
        dialog.setContentView(2131493128)
        val btnLocationSetting = dialog.findViewById<TextView>(2131298146)
        // The button closes this dialog and opens the app's page in the system settings, where the
        // location is allowed.
        btnLocationSetting?.setOnClickListener {
            dialog.dismiss()
            PermissionCheck.launchSettingPage(activity, -1)
        }
        dialog.show()
        // The event is logged only after the dialog is shown.
        Statistics.onNlogStatEvent("GUB_162")
    }
}
