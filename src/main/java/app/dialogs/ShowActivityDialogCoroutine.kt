package app.dialogs

import android.app.Activity

/** The app share (source 0): the share sheet with the app's share text and link. */
internal class ShowActivityDialogCoroutine(
    private val activity: Activity,
    private val onClose: () -> Unit,
    private val replyMsgId: String,
    private val askMsgId: String
) {
    suspend fun run() = ShareManager.showShareSheet(activity, onClose, replyMsgId, askMsgId)
}
