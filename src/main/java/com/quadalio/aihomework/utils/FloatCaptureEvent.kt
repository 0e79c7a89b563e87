package com.quadalio.aihomework.utils

/** A floating capture step on the app's event bus: [action] (openCapturePermission ...) and its [data]. */
data class FloatCaptureEvent(val action: String, val data: String)
