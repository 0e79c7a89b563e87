// Smallest version of the chat part's ClearHistoryDialog (src/main/java/app/dialogs/ClearHistoryDialog.kt),
// which sets up the app's QuestionAiBaseDialog (not built): the same title, tip and buttons on a plain
// AlertDialog. Confirming is recorded and answered as the real one does; the clearing itself, the tree's
// ClearHistoryCoroutine, waits for the chat part's message managers and DAO queries. Goes when that file builds.
package app.dialogs

import android.app.Activity
import android.app.AlertDialog
import com.dradenor.nlog.statistics.Statistics
import com.quadalio.aihomework.R
import toast.ToastUtil

class ClearHistoryDialog(val from: Int, val onResult: Function1<Boolean, Unit>?) {
    var confirmed = false

    init {
        Statistics.onNlogStatEvent("GUF_021", *arrayOf("clearfrom", from.toString()))
    }

    constructor(from: Int) : this(from, null)

    fun show(activity: Activity) {
        AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(R.string.ask_history_clear_tip)
            .setPositiveButton(R.string.guide_continue) { _, _ ->
                if (!confirmed) {
                    confirmed = true
                    ToastUtil.show(R.string.ask_history_clear_msg, 17, 0L)
                    onResult?.invoke(true)
                    Statistics.onNlogStatEvent("GUF_022")
                }
            }
            .setNegativeButton(R.string.cancel, null).show()
    }
}
