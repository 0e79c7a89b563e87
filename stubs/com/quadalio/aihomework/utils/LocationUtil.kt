// Smallest version of src/main/java/com/quadalio/aihomework/utils/LocationUtil.kt (the location ask and the capture
// service's permissions, which wait on the capture part's CaptureService, its dialogs and the permission callbacks)
// for the chat screens, which ask for the location after an answer has rendered; it asks nothing until that file
// is built, and goes then. The camera tab's floating search toggle also sets its icon callback, hears the capture
// service's state and stops the service, with the real file's bodies.
package com.quadalio.aihomework.utils

import android.app.Activity
import android.content.Intent
import app.launch.AppPreferences
import com.dradenor.permission.CallBack
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService

object LocationUtil {
    var permissionCallback: CallBack? = null

    fun stopCaptureService(activity: Activity) {
        AppPreferences.hasFloatService = false
        activity.stopService(Intent(activity.applicationContext, CaptureService::class.java))
    }

    /** The capture service's state reaches the toggle; the capture flags it also sets wait with the real file. */
    fun notifyCaptureResult(flag: Boolean) {
        permissionCallback?.call(flag)
    }

    fun checkRequestLocationPermission(activity: Activity) {
    }
}
