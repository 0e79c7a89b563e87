/*
 * Drives a photo summary chat card: sendPhotoSummaryCard builds a SummaryDetailCard from
 * imagePaths and taskId, stores it in summaryMessage and adds it to this page and, if one exists,
 * to the main chat. loopGetUploadProgress then polls the upload task every 800 ms, filling the
 * card's progress up to 50 and setting status 1 once every image is uploaded. loopGetSummaryStatus
 * only runs while status is 1, polling the network every second up to 99 until a summary, error or
 * empty result is written. Both loops edit the shared card in place and stop as soon as
 * confirmSummaryCardJob is null or cancelled, so they must run inside that job.
 */
package app.chat

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import app.repository.DbRepository
import app.repository.NetworkRepository
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.core.summary.SummaryImageTaskManager
import com.quadalio.aihomework.core.summary.SummaryImgUploadTask
import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.data.network.model.SummaryStatusRes
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.quadalio.aihomework.utils.StuckPointUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class PhotoSummaryChatViewModel(
    private val networkSvc: NetworkRepository,
    val dbRepository: DbRepository
) : BaseChatViewModel(), com.quadalio.aihomework.data.preference.MMKVOwner {

    /**
     * Persisted through the MMKVOwner delegate, defaulting to 0.
     */
    var cameraIndex by mmkvInt(0)

    /**
     * Follows page visibility through onVisible.
     */
    private val inputEnabled = ObservableBoolean(false)

    private val imageTasks: ArrayList<SummaryImgUploadTask> = arrayListOf()

    /** The photos the page is opened on, and their copies that are uploaded. */
    var images: List<CaptureImage> = emptyList()

    var imagePaths = arrayListOf<String>()

    /**
     * Key for both the upload task lookup and the network status query, so both loops follow the
     * same task.
     */
    var taskId: String = ""

    /**
     * Both polling loops treat a null job the same as a cancelled one and stop.
     */
    var confirmSummaryCardJob: Job? = null

    /**
     * Set by sendPhotoSummaryCard; until then both loops return at once.
     */
    var summaryMessage: Message? = null

    private val type = "photoSummarize"

    private val tag = "PhotoSummaryChatViewModel"

    override fun getLogTag() = tag

    override fun getChatPageFrom(): String = type

    override fun onVisible(visible: Boolean) {
        inputEnabled.set(visible)
    }

    /**
     * Blank text is dropped, and every path returns an empty JSONObject.
     */
    override suspend fun handleSendInputText(obj: JSONObject): JSONObject {
        val text = obj.optString("text")
        if (text.isBlank()) {
            return JSONObject()
        }
        // The callback is built before consumeStuck is called; when consumeStuck returns true,
        // nothing is sent from here.
        if (StuckPointUtils.consumeStuck(6, callback = sendSummaryTextOnGoOn(text))) {
            return JSONObject()
        }
        messageManager.sendSummaryText(text) {}
        return JSONObject()
    }

    override fun onChatReady() {
        // Runs in viewModelScope, so it is cancelled with the view model.
        viewModelScope.launch { releaseSuspend(this@PhotoSummaryChatViewModel) }
    }

    suspend fun loopGetSummaryStatus() {
        val currentMessage = summaryMessage?.content as? MessageContent.SummaryDetailCard ?: return
        if (currentMessage.summaryStatus != 1) return
        val res = networkSvc.getSummaryStatus(taskId, 0, 0, 0)
        KeyboardLogUtil.log(
            tag,
            "loopGetSummaryStatus, taskId: $taskId, res: $res "
        )
        // Checked after the network call, so a response arriving after cancellation is dropped
        // without touching the card.
        if (confirmSummaryCardJob?.isCancelled != false) {
            KeyboardLogUtil.log(
                tag,
                "loopGetSummaryStatus, taskId: $taskId, confirmSummaryCardJob cancelled"
            )
            return
        }
        if (res == null) {
            // Adds 5 but caps at 99, so 94 becomes 99, 95 also becomes 99, and the bar never
            // reaches 100 while waiting.
            currentMessage.process = if (currentMessage.process + 5 < 100) currentMessage.process + 5 else 99
            messageManager.updateMessageContent(summaryMessage!!, currentMessage)
            delay(1000L)
            // Each retry is a nested suspend call that continues until a result, an error or
            // cancellation ends the chain.
            loopGetSummaryStatus()
            return
        }
        if (res.errNo != 0) {
            currentMessage.summaryStatus = 5
            messageManager.updateMessageContent(summaryMessage!!, currentMessage)
            return
        }
        val data = res.data as SummaryStatusRes
        // Only a non-blank summary becomes status 2; its docId is also put into the manager's
        // extraParams.
        if (data.isCompleted && data.docInfo != null) {
            if (data.docInfo.summary.isNotBlank()) {
                currentMessage.summaryStatus = 2
                currentMessage.summaryContent = data.docInfo.summary
                currentMessage.guideList = data.docInfo.suggestions
                currentMessage.docId = data.docInfo.docId
                messageManager.extraParams["docId"] = data.docInfo.docId
                messageManager.updateMessageContent(summaryMessage!!, currentMessage)
            } else {
                currentMessage.summaryStatus = 5
                messageManager.updateMessageContent(summaryMessage!!, currentMessage)
            }
            return
        }
        // Reached when the summary is not completed or has no docInfo, so polling keeps going.
        currentMessage.process = if (currentMessage.process + 5 < 100) currentMessage.process + 5 else 99
        messageManager.updateMessageContent(summaryMessage!!, currentMessage)
        delay(1000L)
        loopGetSummaryStatus()
    }

    suspend fun loopGetUploadProgress() {
        if (confirmSummaryCardJob?.isCancelled != false) {
            KeyboardLogUtil.log(
                tag,
                "loopGetUploadProgress, taskId: $taskId, confirmSummaryCardJob cancelled"
            )
            return
        }
        val currentMessage = summaryMessage?.content as? MessageContent.SummaryDetailCard ?: return
        val uploadTask = SummaryImageTaskManager.getTask(taskId)
        KeyboardLogUtil.log(
            tag,
            "loopGetUploadProgress, uploadTask ${app.core.ServiceLocator.gson.toJson(uploadTask)}"
        )
        // A missing upload task is shown as status 3.
        if (uploadTask == null) {
            currentMessage.summaryStatus = 3
            messageManager.updateMessageContent(summaryMessage!!, currentMessage)
            return
        }
        // Statuses 2 and 5 mark failed images; the first failure decides whether the card shows 3
        // or 4.
        val errorList = uploadTask.imgDetails.filter { it.status == 2 || it.status == 5 }
        if (errorList.isNotEmpty()) {
            currentMessage.summaryStatus = if (errorList.first().status == 2) 3 else 4
            messageManager.updateMessageContent(summaryMessage!!, currentMessage)
            return
        }
        // Images in status 3 or 4 count as uploaded; with no images both counts are 0 and the card
        // goes straight to status 1.
        val totalCount = uploadTask.imgDetails.size
        val uploadCount = uploadTask.imgDetails.filter { it.status == 3 || it.status == 4 }.size
        // Lifts progress to at least 50 so the summary loop starts from the second half of the
        // bar.
        if (totalCount == uploadCount) {
            currentMessage.summaryStatus = 1
            if (currentMessage.process < 50) {
                currentMessage.process = 50
            }
            messageManager.updateMessageContent(summaryMessage!!, currentMessage)
            return
        }
        // Upload progress fills the first half of the bar; it only creeps forward while it is not behind the real ratio.
        val process = uploadCount.toFloat() / totalCount.toFloat() * 50
        // With 4 images and 1 uploaded the ratio gives 12: a current 12 moves to 14, while a
        // current 10 stays at 10.
        currentMessage.process = if (process.toInt() <= currentMessage.process) {
            val nextProcess = currentMessage.process + 2
            if (nextProcess < 50) nextProcess else 50
        } else {
            if (currentMessage.process < 50) currentMessage.process else 50
        }
        messageManager.updateMessageContent(summaryMessage!!, currentMessage)
        delay(800L)
        loopGetUploadProgress()
    }

    companion object {
        /**
         * The same content instance is passed to all three messages, and the page message is added
         * before the main chat ones.
         */
        suspend fun sendPhotoSummaryCard(viewModel: PhotoSummaryChatViewModel) {
            val images = viewModel.imagePaths.map {
                "file://$it"
            }
            val content = MessageContent.SummaryDetailCard(
                0,
                "",
                images,
                0,
                emptyList(),
                viewModel.taskId,
                ""
            )
            viewModel.summaryMessage = Message.newInstance(
                -3000,
                content,
                -104,
                viewModel.taskId,
                viewModel.userId,
                1,
                1,
                -1
            )
            viewModel.messageManager.addMessages(listOf(viewModel.summaryMessage!!), 0, true)
            // Without a main chat manager, the card only appears on this page.
            val mainMessageManager = MessageManageFactory.getMainChatMessageManager() ?: return
            val chatRequestMessage = Message.newInstance(
                -5000,
                content,
                -202,
                viewModel.userId,
                "91",
                1,
                1,
                -1,
                1
            )
            delay(5L)
            // A request then a reply, with userId and "91" swapped as sender and receiver.
            mainMessageManager.addMessages(arrayListOf(
                chatRequestMessage,
                Message.newInstance(
                    -5000,
                    content,
                    -102,
                    "91",
                    viewModel.userId,
                    1,
                    1,
                    -1,
                    0
                )
            ), -1, true)
        }
    }
}
