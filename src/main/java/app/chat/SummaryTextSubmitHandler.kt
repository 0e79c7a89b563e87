/*
 * Sends an image returned from the camera as an image message in the PDF summary chat. It skips
 * the blank placeholder that is posted before the camera opens.
 */
package app.chat

import com.quadalio.aihomework.ui.chat.PdfSummaryChatFragment

class SummaryTextSubmitHandler(private val fragment: PdfSummaryChatFragment) : Function1<WebSummaryImgData, Unit> {

    override fun invoke(img: WebSummaryImgData) {
        if (img.localUrl.isBlank()) {
            return
        }
        fragment.viewModel.sendImageMessage(img.localUrl, img.cameraPicFilePath, 216)
    }
}
