/*
 * Loads the multi-image summary message for a task, or builds a new card with status 0, adds it to
 * the message manager and starts uploading its images. Either way it then sends handleShowFishbone
 * with show 0 on the main thread and branches on the card's summaryStatus. Status 0 polls upload
 * progress, then polls summary status if the card reads 1 afterwards. Status 1 polls summary
 * status directly, and status 2 stores docId and taskId in extraParams.
 */
package app.chat

import com.quadalio.aihomework.core.summary.SummaryImageTaskManager
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.utils.StuckPointUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.command.ScriptCallAction
import org.json.JSONObject

/**
 * 加载或创建多图总结消息，再根据 summaryStatus 继续轮询上传进度或总结状态。
 */
suspend fun MultiImageSummaryTask.runMultiImagesSummary() {
    // Only the first row of this query is used; a null or empty result takes the cold path below.
    val qr = dbRepository.queryMessagesPage(-18000, userId, taskId)
    val message: Message? = qr?.firstOrNull()
    currentMessage = message
    if (message != null) {
        // 热路径：消息已持久化，直接渲染
        val pre = messageManager.fetchMessageList(50)
        messageManager.addMessages(pre)
    } else {
        // 冷路径：构造 MultiImagesSummaryCard
        val uris = uploadUris.map { s -> "file://$s" }
        val card = MessageContent.MultiImagesSummaryCard(
            summaryStatus = 0,
            imgs = uris,
            taskId = taskId,
            summaryType = docType,
        )
        summaryCard = card
        val msg = Message.newInstance(
            -18000,
            card,
            sourceType,
            taskId,
            userId,
            1,
            1,
            -1
        )
        // Setting currentMessage here lets the state machine below read the new card just as it
        // reads a loaded one.
        currentMessage = msg
        messageManager.addMessages(listOf(msg), 0, true)
        // 启动图片上传任务
        SummaryImageTaskManager.startUpload(taskId, uploadUris)
        StuckPointUtils.updateStuckState(sessionId)
    }
    withContext(Dispatchers.Main) { emitState(ScriptCallAction("handleShowFishbone", JSONObject().put("show", 0))) }

    // ── 状态机分支 ──
    val msg = currentMessage ?: return
    // The branch reads the live card object, so the status check below sees any change made while
    // upload progress was polled.
    val card = msg.content as MessageContent.MultiImagesSummaryCard
    when (card.summaryStatus) {
        0 -> {
            // 上传完成后若已进入总结中，继续轮询总结状态
            loopGetUploadProgress()
            if (card.summaryStatus == 1) {
                loopGetSummaryStatus()
                return
            }
            return
        }
        1 -> {
            loopGetSummaryStatus()
            return
        }
        2 -> {
            // 解析完成 → 写入 extraParams（docId / taskId）
            messageManager.extraParams["docId"] = card.docId
            messageManager.extraParams["taskId"] = taskId
            return
        }
        else -> {
            return
        }
    }
}
