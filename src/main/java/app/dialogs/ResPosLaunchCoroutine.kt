/*
 * Shows a share sheet through ShareManager with the given title, content and callback.
 */
package app.dialogs

import android.app.Activity

suspend fun launchResPosShare(activity: Activity, callback: () -> Unit, title: String, content: String) {
    ShareManager.showShareSheet(activity, callback, title, content)
}
