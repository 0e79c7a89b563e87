/*
 * Central state and entry points for the share flow. share with a scope throttles taps, closes any
 * open sheet, records source and starts the flow that source selects. The sheet-showing calls skip
 * themselves while sheetDialog is showing and otherwise build on the main thread. source and
 * sheetDialog are shared with ShowShareSheetAction and ShareDataLoader, which read them while
 * building content.
 */
package app.dialogs

import android.app.Activity
import app.core.ServiceLocator
import app.hybrid.UnitLambda
import app.launch.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.GetShareLinkResponse
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ShareManager {
    val shareBaseUrl: String = buildShareBaseUrl()
    /**
     * Set by each accepted share call and read later to choose the statistics and the sheet
     * content.
     */
    var source = 0
    var sheetDialog: BottomSheetDialog? = null
    var lastClickTime = 0L

    private fun buildShareBaseUrl(): String {
        val prefs = AppPreferences
        val domain = prefs.getCurrentBusinessDomain()
        // Computed once, when ShareManager first loads. A staging domain needs two dashes: for
        // qa-blue-x.stagingsite the part between them, blue, goes into the staging host. Any other
        // domain gets the fixed host.
        return if (domain.contains("stagingsite")) {
            val firstDash = domain.indexOf('-')
            val afterFirstDash = domain.substring(firstDash + 1)
            val secondDash = afterFirstDash.indexOf("-")
            val segment = afterFirstDash.substring(0, secondDash)
            "https://m-$segment-app.stagingsite.example/app-share"
        } else {
            "https://m.homeworkapp.example/app-share"
        }
    }

    suspend fun fetchShareLink(category: String, shareText: String, type: Int): String {
        val response = ServiceLocator.getApiServices().getShareLink(category, shareText, type)
        // A null response, null data or null link all give an empty string.
        return (response?.data as GetShareLinkResponse?)?.shareLink.orEmpty()
    }

    fun share(
        scope: CoroutineScope,
        activity: Activity,
        source: Int,
        replyMsgId: String,
        askMsgId: String,
        onClose: () -> Unit
    ) {
        // Calls within 1000 ms of the last accepted one are dropped without updating
        // lastClickTime, so rapid taps count once.
        if (System.currentTimeMillis() - lastClickTime < 1000) return
        lastClickTime = System.currentTimeMillis()
        // Runs before source is updated, so the close statistic is logged for the previous source.
        dismissCurrentSheet()
        ShareManager.source = source

        // Sources other than 0, 1 and 3 only close the old sheet and record the source.
        when (source) {
            0 -> {
                Statistics.onNlogStatEvent("GUB_043")
                scope.launch { ShowActivityDialogCoroutine(activity, onClose, replyMsgId, askMsgId).run() }
            }
            1 -> {
                Statistics.onNlogStatEvent("GUB_048")
                scope.launch { launchResPosShare(activity, onClose, replyMsgId, askMsgId) }
            }
            3 -> {
                scope.launch { showAlert(activity, onClose, replyMsgId, askMsgId) }
            }
        }
    }

    fun shareDefault(scope: CoroutineScope, activity: Activity, onClose: () -> Unit) {
        share(scope, activity, 0, "", "", onClose)
    }

    suspend fun showShareSheet(activity: Activity, onDismiss: () -> Unit, shareKey: String, shareText: String) {
        // Returns without effect while a sheet is showing, so repeated calls don't open a second
        // one.
        sheetDialog?.let { if (it.isShowing) return }
        withContext(Dispatchers.Main) { ShowShareSheetAction(activity, onDismiss, shareKey, shareText).run() }
    }

    /** The share sheet whose apps share [text] as it is; [onDismiss] runs when it closes. */
    suspend fun share(activity: Activity, text: String, onDismiss: () -> Unit) {
        sheetDialog?.let { if (it.isShowing) return }
        withContext(Dispatchers.Main) { ShowShareSheetAction(activity, onDismiss, "", text, plainText = true).run() }
    }

    suspend fun showPendingSheet(activity: Activity, category: String, onDismiss: UnitLambda) {
        sheetDialog?.let { if (it.isShowing) return }
        withContext(Dispatchers.Main) { ActivityRepository(activity, category, false, onDismiss).run() }
    }

    fun dismissCurrentSheet() {
        // Logs a close statistic only for sources 0 and 1, then dismisses and forgets the sheet;
        // it also works when no sheet exists.
        when (source) {
            0 -> Statistics.onNlogStatEvent("GUB_052")
            1 -> Statistics.onNlogStatEvent("GUB_054")
        }
        sheetDialog?.dismiss()
        sheetDialog = null
    }

    fun getShareApps(): List<ShareItem> {
        // Builds a new list on each call; the last entry has an empty package name and the true
        // flag.
        return listOf(
            ShareItem(R.string.share_platform_sms, R.drawable.share_icon_card_sms, "com.android.mms", false),
            ShareItem(R.string.share_platform_whatsapp, R.drawable.share_icon_card_whatsapp, "com.whatsapp", false),
            ShareItem(R.string.share_platform_discord, R.drawable.share_icon_card_discord, "com.discord", false),
            ShareItem(R.string.share_platform_more, R.drawable.share_icon_card_more, "", true)
        )
    }
}
