/*
 * Dismisses the upgrade dialog. Kinds 0 and 1 each first log their own statistics event, and any
 * other kind dismisses without logging.
 */
package app.hybrid

import com.quadalio.aihomework.views.dialog.UpgradeAppDialog
import com.dradenor.nlog.statistics.Statistics

class UpgradeDialogDismissAction(
    private val kind: Int,
    private val dialog: UpgradeAppDialog
) : Function0<Unit> {
    override fun invoke() {
        val dialog = this.dialog
        when (this.kind) {
            0 -> {
                Statistics.onNlogStatEvent("GUF_031")
                dialog.dismiss()
            }
            1 -> {
                Statistics.onNlogStatEvent("GUF_032")
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}
