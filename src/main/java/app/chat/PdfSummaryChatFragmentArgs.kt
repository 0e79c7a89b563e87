/*
 * Holds the PdfSummaryDirectionArgs that the PDF summary chat fragment is given.
 */
package app.chat

import com.quadalio.aihomework.data.common.PdfSummaryDirectionArgs

data class PdfSummaryChatFragmentArgs(
    val pdfSummaryDirectionArgs: PdfSummaryDirectionArgs
) {
}
