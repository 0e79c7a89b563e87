/*
 * No-argument callback that logs one statistics event tagged with the fragment's failedSource. It
 * then asks the fragment to handle the "ocr_not_rec_dialog" action.
 */
package app.ocr

import com.quadalio.aihomework.ui.ocr.OcrFragment
import com.dradenor.nlog.statistics.Statistics

// variant selects which stat event is logged before the dialog action
class OcrFailedStatAction(private val ocrFragment: OcrFragment, private val variant: Int) : () -> Unit {
    override fun invoke() {
        // Only variant 0 logs GUC_025; every other value, negative ones included, logs GUB_081.
        when (variant) {
            0 -> Statistics.onNlogStatEvent(
                "GUC_025",
                "failedsource",
                ocrFragment.failedSource
            )
            else -> Statistics.onNlogStatEvent(
                "GUB_081",
                "failedsource",
                ocrFragment.failedSource
            )
        }
        // The stat event is logged before this call in both branches.
        ocrFragment.handleDialogAction("ocr_not_rec_dialog")
    }
}
