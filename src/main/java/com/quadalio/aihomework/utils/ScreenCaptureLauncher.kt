/*
 * Function object that ignores the activity and launches the intent through
 * LocationUtil.locationPermissionLauncher, doing nothing when that launcher is null.
 */
package com.quadalio.aihomework.utils

import android.app.Activity
import android.content.Intent

object ScreenCaptureLauncher : Function2<Activity, Intent, Unit> {
    override fun invoke(activity: Activity, intent: Intent) {
        LocationUtil.locationPermissionLauncher?.launch(intent)
    }
}
