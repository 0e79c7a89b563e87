/*
 * Handles a successful PDF upload. The response is logged as JSON. If the current message is a
 * PdfSummaryCard, the card gets the returned doc id, url and summary status 0, and an IO job
 * updating the card is stored as streamJob.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.core.ServiceLocator
import com.baidu.homework.common.net.Net
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.PdfSummaryUploadReq
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.quadalio.aihomework.utils.StuckPointUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PdfUploadSuccessListener(val pdfViewModel: PdfSummaryChatViewModel): Net.SuccessListener<PdfSummaryUploadReq>() {

    override fun onResponse(response: PdfSummaryUploadReq?) {
        KeyboardLogUtil.log(
            "BaseChatViewModel",
            "uploadPdf,onResponse, response: ${ServiceLocator.gson.toJson(response)}"
        )
        val lastMessage =
            pdfViewModel.currentMessage
        // Nothing is changed when there is no current message, when its content is another type,
        // or when the response is null.
        lastMessage?.content?.let {
            if (it is MessageContent.PdfSummaryCard && response != null) {
                val extraParams = pdfViewModel.messageManager.extraParams
                // The doc id goes into the manager's shared extra params as well as onto the card.
                extraParams["docId"] = response.docId
                it.docId = response.docId
                it.pdfUrl = response.url
                it.summaryStatus = 0
                StuckPointUtils.consumeStuck(5, isNeedJumpToSub = false)
                // Assigning streamJob replaces any job reference already held there.
                pdfViewModel.streamJob = pdfViewModel.viewModelScope.launch(Dispatchers.IO) {
                    UpdatePdfSummaryCardJob(pdfViewModel, it).run()
                }
            }
        }
    }

}
