/*
 * Shares the book URL from the given activity through ShareManager, with a no-op callback.
 */
package app.hybrid

import android.app.Activity
import app.dialogs.ShareManager

class OpenBookUrlTask(private val activity: Activity, private val bookUrl: String) {
    suspend fun run() {
        ShareManager.share(this.activity, this.bookUrl, UnitLambda.NOOP_1)
    }
}
