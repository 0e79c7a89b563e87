// Smallest version of src/main/java/com/quadalio/aihomework/utils/LocationUtil.kt (the location ask and the capture
// service's permissions, which wait on the capture part's CaptureService, its dialogs and the permission callbacks)
// for the chat screens, which ask for the location after an answer has rendered; it asks nothing until that file
// is built, and goes then.
package com.quadalio.aihomework.utils

import android.app.Activity

object LocationUtil {
    fun checkRequestLocationPermission(activity: Activity) {
    }
}
