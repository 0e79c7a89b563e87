// Smallest version of the study part's ShareManager (src/main/java/app/dialogs/ShareManager.kt), whose share
// sheets (ShowActivityDialogCoroutine, ShowShareSheetAction ...) are not built: the app share of the mine tab,
// through the system's share chooser; goes when that file builds.
package app.dialogs

import android.app.Activity
import android.content.Intent
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.CoroutineScope

object ShareManager {
    private var lastClickTime = 0L

    /** Shares the app (source 0); taps within a second of the last one are dropped. */
    fun shareDefault(scope: CoroutineScope, activity: Activity, onClose: () -> Unit) {
        if (System.currentTimeMillis() - lastClickTime < 1000) return
        lastClickTime = System.currentTimeMillis()
        Statistics.onNlogStatEvent("GUB_043")
        val text = "https://play.google.com/store/apps/details?id=" + activity.packageName
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, null))
        onClose()
    }

    /** The points mine tab's share: [source] 0 with no title or link of its own is the app share. */
    fun share(scope: CoroutineScope, activity: Activity, source: Int, title: String, link: String, onClose: () -> Unit) =
        shareDefault(scope, activity, onClose)
}
