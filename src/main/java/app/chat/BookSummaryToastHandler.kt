/*
 * Takes image data and, only when its localUrl is non-blank, sends an image message through the
 * fragment's view model, passing the camera file path and the fixed value 216.
 */
package app.chat

import com.quadalio.aihomework.ui.chat.BookSummaryChatFragment

class BookSummaryToastHandler(val fragment: BookSummaryChatFragment) : Function1<WebSummaryImgData, Unit> {
    override fun invoke(p1: WebSummaryImgData) {
        if (p1.localUrl.isNotBlank()) {
            fragment.viewModel.sendImageMessage(
                p1.localUrl,
                p1.cameraPicFilePath,
                216,
            )
        }
    }
}
