package app.dialogs

import com.quadalio.aihomework.utils.ResPosUtils

/**
 * The controls of the resource-position dialog: its text button and its picture report a click
 * and open their link, its close icon reports a close; each closes the dialog.
 */
object PhotoPageClickListener {

    fun enter(dialog: ResPosDialog) {
        click(dialog, dialog.response?.contentConfig?.photoPageButton?.jumpUrl)
    }

    fun imageClick(dialog: ResPosDialog) {
        click(dialog, dialog.response?.contentConfig?.photoPageMaterial?.jumpUrl)
    }

    fun cancel(dialog: ResPosDialog) {
        ResPosUtils.reportResPosStat("GUC_056", dialog.getHasPicUrl(), dialog.activityId.toString())
        dialog.dismissAllowingStateLoss()
    }

    private fun click(dialog: ResPosDialog, url: String?) {
        ResPosUtils.reportResPosStat("GUC_055", dialog.getHasPicUrl(), dialog.activityId.toString())
        dialog.dismissAllowingStateLoss()
        if (!url.isNullOrBlank()) {
            ResPosUtils.openUrl(url)
        }
    }
}
