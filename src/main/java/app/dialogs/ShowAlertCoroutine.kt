/*
 * Suspending wrapper that passes all four arguments unchanged to ShareManager.showShareSheet.
 */
package app.dialogs

import android.app.Activity

internal suspend fun showAlert(
    activity: Activity,
    callback: () -> Unit,
    shareAppId: String,
    helpShareUrl: String
) {
    ShareManager.showShareSheet(
        activity,
        callback,
        shareAppId,
        helpShareUrl
    )
}
