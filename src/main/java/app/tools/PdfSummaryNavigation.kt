/*
 * Emits a PDF summary navigation state through the view model, carrying the file's absolute path
 * and an id made of the current millis, an underscore, then CuuidHelper.getAdId().
 */
package app.tools

import app.fragment.BaseViewModel
import app.navigation.action.PdfSummaryActionArgs
import com.quadalio.aihomework.data.common.PdfSummaryDirectionArgs
import com.quadalio.aihomework.utils.CuuidHelper
import java.io.File

class PdfSummaryNavigation(
    private val viewModel: BaseViewModel,
    private val pdfFile: File
) {

    fun run() {
        viewModel.emitState(
            PdfSummaryActionArgs(
                PdfSummaryDirectionArgs(
                    "${System.currentTimeMillis()}_${CuuidHelper.getAdId()}",
                    pdfFile.absolutePath
                )
            )
        )
    }
}
