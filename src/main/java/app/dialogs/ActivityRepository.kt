package app.dialogs

import android.app.Activity

/** The share sheet of a [category] whose link is asked of the server when the sheet opens. */
internal class ActivityRepository(
    private val activity: Activity,
    private val category: String,
    private val fromUser: Boolean,
    private val onDismiss: () -> Unit
) {
    suspend fun run() = ShowShareSheetAction(activity, onDismiss, category, "").run()
}
