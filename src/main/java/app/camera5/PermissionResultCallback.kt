/*
 * Runs a deferred step after a permission result, as a no-argument function. Its target field is
 * typed as View.OnCreateContextMenuListener, which both a Fragment and a Dialog implement, so one
 * class can serve either. The public constructors fix which kind of target goes with which
 * actionKind, and invoke() then casts target to match that kind.
 */
package app.camera5

import android.view.View
import app.analytics.AnalyticsTracker
import app.launch.AppPreferences
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.quadalio.aihomework.views.dialog.UpgradeAppDialog

class PermissionResultCallback private constructor(
    val actionKind: Int, val target: View.OnCreateContextMenuListener, val granted: Boolean
) : () -> Unit {

    constructor(fragment: BaseCameraFragment, granted: Boolean, actionKind: Int) : this(actionKind, fragment, granted)

    /**
     * The dialog constructor always passes 2, which invoke() handles in its else branch.
     */
    constructor(granted: Boolean, dialog: UpgradeAppDialog) : this(2, dialog, granted)

    override fun invoke() {
        when (actionKind) {
            0 -> {
                val cam = target as BaseCameraFragment
                // Both fragment kinds re-run checkPermissionAndSetup before logging anything.
                cam.checkPermissionAndSetup()
                if (!granted) {
                    AnalyticsTracker.logNlogEvent("CAMERA_PERMISSION_GRANTED")
                }
                AnalyticsTracker.logNlogEvent("HAD_CAMERA_PERMISSION")
            }

            1 -> {
                val cam = target as BaseCameraFragment
                cam.checkPermissionAndSetup()
                if (!granted) {
                    // The denial is reported only once
                    if (!AppPreferences.hadDefinedCameraPermission) {
                        // The flag is stored before the event is logged, so a later call sees it
                        // set and skips the event.
                        AppPreferences.hadDefinedCameraPermission = true
                        AnalyticsTracker.logNlogEvent("CAMERA_PERMISSION_DENIED")
                    }
                }
            }

            else -> {
                // The dialog is dismissed only when granted is false; otherwise this branch does
                // nothing.
                if (!granted) {
                    val upgradeAppDialog = target as UpgradeAppDialog
                    upgradeAppDialog.dismiss()
                }
            }
        }
    }
}
