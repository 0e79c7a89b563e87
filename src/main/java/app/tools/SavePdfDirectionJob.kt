/*
 * Wraps a cached PDF's absolute path and a new session id, "<millis>_<adId>", into
 * PdfSummaryActionArgs and emits it as viewModel state.
 */
package app.tools

import com.quadalio.aihomework.data.common.PdfSummaryDirectionArgs
import com.quadalio.aihomework.utils.CuuidHelper
import app.locale.LocaleHolder
import app.navigation.action.PdfSummaryActionArgs
import java.io.File

class SavePdfDirectionJob(private val viewModel: HistoryListViewModel, private val pdfFile: File) {
    suspend fun run() {
        val locale = LocaleHolder.locale
        val sessionId = "${System.currentTimeMillis()}_${CuuidHelper.getAdId()}"
        val path = pdfFile.absolutePath
        val args = PdfSummaryDirectionArgs(sessionId, path)
        val action = PdfSummaryActionArgs(args)
        viewModel.emitState(action)
    }
}
