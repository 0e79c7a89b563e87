/*
 * Shares plain text from the given activity through ShareManager, with a no-op callback.
 */
package app.hybrid

import android.app.Activity
import app.dialogs.ShareManager

class ShareTextTask(private val activity: Activity, private val text: String) {
    suspend fun run() {
        ShareManager.share(this.activity, this.text, UnitLambda.NOOP_0)
    }
}
