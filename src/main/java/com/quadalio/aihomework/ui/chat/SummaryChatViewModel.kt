/*
 * Turns a set of captured photos into a summary card in a chat page, then follows the card through
 * image upload and server-side summarizing. initWithArgs stores the task id and photos, and
 * onFEPageInitiated runs processImages on a background dispatcher before confirmSummaryCard.
 * confirmSummaryCard either reuses a stored card or builds a new one and starts the upload. It
 * then polls the upload task and the summary status until the card reaches a final state. The
 * card's content object is changed in place and pushed back through messageStreamManager, and
 * destroy cancels the polling job and resets the shared state.
 */
package com.quadalio.aihomework.ui.chat

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import imaging.BitmapDecoder
import imaging.BitmapRotator
import imaging.ExifOrientationReader
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.core.summary.SummaryImageTaskManager
import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.SummaryStatusRes
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt
import app.core.ServiceLocator
import com.quadalio.aihomework.views.dialog.SummaryBackDialog
import com.tencent.mars.xlog.Log
import com.dradenor.camera.entity.PhotoId
import com.dradenor.camera.util.PhotoFileUtils
import com.dradenor.nlog.statistics.Statistics
import state.ActivityStateHelper
import storage.ImageSaver
import event.DialogEvent
import event.FishboneEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import files.AppFileDirs
import app.ActivityTracker
import app.CaptureConfig
import repository.SummaryDbRepository
import app.repository.SummaryNetworkService
import java.io.File

class SummaryChatViewModel(
    private val networkService: SummaryNetworkService,
    private val dbRepository: SummaryDbRepository
): BaseChatViewModel(), MMKVOwner {
    override val logTag = "SummaryChatViewModel"

    /**
     * Holds the job started by confirmSummaryCard; both polling loops stop when it is null or
     * cancelled, so destroy ends them by cancelling and clearing it.
     */
    private var confirmCardJob: Job? = null
    /**
     * Shared by the card creation, the polling loops and destroy; a null value or non-card content
     * makes each loop stop.
     */
    var summaryMessage: Message? = null
    var taskId = ""
        private set

    private val captureImages = arrayListOf<CaptureImage>()
    /**
     * Replaced as a whole by processImages and read by createSummaryDetailCard and the upload
     * start, so it must be filled before confirmSummaryCard runs.
     */
    private var processedImagePaths = arrayListOf<String>()

    override val pageFrom: String = "photoSummarize"

    /**
     * Stored through the mmkvInt delegate under MULTIPLE_CAMERA; processImages increments it
     * before each copy, so every copied photo gets a fresh file index.
     */
    var cameraIndex: Int by mmkvInt(
        default = 0,
        key = "MULTIPLE_CAMERA"
    )

    private val inputEnabled = ObservableBoolean(false)

    /**
     * Always answers with an empty JSON object; text is sent only when a last activity exists,
     * isEnableProcess is false for it, and the text is not blank.
     */
    override suspend fun handleSendTextMessage(input: JSONObject): JSONObject {
        ActivityTracker.lastActivity?.let {
            if (ActivityStateHelper.isEnableProcess(it)) {
                return JSONObject()
            }

            val text = input.optString("text")
            if (!text.isBlank()) {
                messageStreamManager.sendSummaryText(text) {}
            }
        }

        return JSONObject()
    }

    override fun onFEPageInitiated() {
        super.onFEPageInitiated()
        // The two steps run in sequence in one coroutine, so the card and the upload only see
        // paths after every photo has been rewritten.
        viewModelScope.launch {
            //对图片进行处理
            withContext(Dispatchers.Default) {
                processImages()
            }
            withContext(Dispatchers.Main) {
                confirmSummaryCard()
            }
        }
    }

    private fun confirmSummaryCard() {
        confirmCardJob = viewModelScope.launch(Dispatchers.Default) {
            // Same id that createSummaryDetailCard gives the card, so this query finds a card made
            // earlier for this task.
            val messageId = -3000
            val summaryMsgs = dbRepository.queryMessages(pageFrom2, taskId, messageId)
            summaryMessage = summaryMsgs.firstOrNull()
            if (summaryMessage != null) {
                //已经有摘要卡片，不需要新建，拉取消息
                val size = 50
                val list = messageStreamManager.fetchMessageList(size)
                messageStreamManager.addMessages(list)
            } else {
                //没有摘要卡片，新建摘要卡片
                createSummaryDetailCard()
                //启动文件上传
                SummaryImageTaskManager.startUpload(taskId, processedImagePaths)
            }

            // The fishbone event carries show = 0 and is posted on the main dispatcher, whether
            // the card was found or freshly created.
            withContext(Dispatchers.Main) {
                val obj = JSONObject()
                obj.put("show", 0)
                postEvent(
                    FishboneEvent(
                        name = "handleShowFishbone",
                        data = obj
                    )
                )
            }

            // The local copy keeps one reference for the rest of the job; a null here, for example
            // after destroy, ends the job without polling.
            val summaryMessage = summaryMessage ?: return@launch
            // The cast expects the stored card content to be a SummaryDetailCard.
            val messageContent = summaryMessage.content as MessageContent.SummaryDetailCard
            try {
                when (messageContent.summaryStatus) {
                    0 -> {
                        //卡片进度区更新逻辑
                        loopGetUploadProgress()
                        // Checked again because loopGetUploadProgress changes the same content
                        // object and sets the status to 1 once every image is uploaded.
                        if (messageContent.summaryStatus == 1) {
                            loopGetSummaryStatus()
                        }
                    }

                    1 -> {
                        //轮询获取摘要状态
                        loopGetSummaryStatus()
                    }

                    // A finished card only needs its docId put back into extraParams so later text
                    // messages carry it.
                    2 -> {
                        //设置docId
                        messageStreamManager.extraParams.put("docId", messageContent.docId)
                    }
                }
            } finally {
                // This runs after the upload and summary loops have returned, because those loops
                // suspend this coroutine until they finish, or when they are cancelled or throw.
                ActivityStateHelper.releaseProcess()
            }
        }
    }

    //生成摘要详情卡片（包含上传进度）
    private suspend fun createSummaryDetailCard() {
        //图片地址，加file://
        val listImage = processedImagePaths.map { "file://$it" }

        //插入卡片
        val summaryContent = MessageContent.SummaryDetailCard(
            0,
            "",
            listImage,
            0,
            emptyList(),
            taskId,
            "",
        )

        // The card is stored in summaryMessage before it is added at position 0, so the polling
        // loops can read it even if the main chat manager below is missing.
        val summaryMessage = Message.newInstance(
            -3000,
            summaryContent,
            -104,
            taskId,
            pageFrom2,
            1,
            1,
            -1,
        )
        this.summaryMessage = summaryMessage
        messageStreamManager.addMessage(summaryMessage, 0, true)

        //新增用户消息
        val messageHandler = MessageManageFactory.getMainChatMessageManager() ?: return
        val userMessage = Message.newInstance(
            -5000,
            summaryContent,
            -202,
            pageFrom2,
            "91",
            1,
            1,
            -1,
            1,
        )
        // The user message and the reply are both built from the same card content and are added
        // to the main chat together in one call.
        delay(5)
        //AT消息
        val msg = Message.newInstance(
            -5000,
            summaryContent,
            -102,
            "91",
            pageFrom2,
            1,
            1,
            -1,
            0,
        )

        messageHandler.addMessages(arrayListOf(userMessage, msg), -1, true)
    }

    fun destroy() {
        // taskId is copied before it is reset below, because clearSession runs later in the
        // app-wide scope, which outlives this ViewModel.
        if (!taskId.isBlank()) {
            val finishedTaskId = taskId
            ServiceLocator.appScope.launch(Dispatchers.Default) {
                clearSession(finishedTaskId)
            }
        }

        confirmCardJob?.cancel()
        confirmCardJob = null
        summaryMessage = null
        taskId = ""
        captureImages.clear()
        processedImagePaths.clear()
    }

    fun getInputEnabled() = inputEnabled

    fun onSummaryBackClick(view: View) {
        // The first back press only shows SummaryBackDialog and sets the flag, and later presses
        // leave the page at once; the statistics event is sent in both cases.
        if (CaptureConfig.summaryBackDialogShown) {
            popBackStack(com.quadalio.aihomework.R.id.summary_chat_view_model_id, false)
        } else {
            CaptureConfig.summaryBackDialogShown = true

            postEvent(
                DialogEvent(
                    dialog = SummaryBackDialog(this, pageFrom)
                )
            )
        }

        Statistics.onNlogStatEvent(
            "HK7_003",
            "chatPageFrom", pageFrom
        )
    }

    /**
     * 原始图片集合，对图片进行处理，生成新图片集合
     * 已在图片目录下的图片保留原路径，其余的复制到图片目录下
     */
    private fun processImages() {
        // Photos whose path already starts with this directory are rewritten in place, and the
        // others are written to a new MULTIPLE_CAMERA file, so every output lives under the app
        // image directory.
        val dir = AppFileDirs.getDir(AppFileDirs.DirType.IMAGE)
        val photoDir = dir.absolutePath
        Log.i("SummaryChatViewModel", "onFEPageInitiated images $captureImages")

        val targetImages = arrayListOf<String>()
        captureImages.forEach { photoInfo ->
            val file = photoInfo.path
            //判断图片是否在应用图片目录下
            val targetImg = if (file.startsWith(photoDir)) {
                file
            } else {
                //需要复制到app的图片目录下
                cameraIndex++
                PhotoFileUtils.getPhotoFile(PhotoId.MULTIPLE_CAMERA, cameraIndex).absolutePath
            }
            targetImages.add(targetImg)

            //对图片进行拷贝，并切照片方向旋转为正向
            val bitmap = BitmapDecoder.decode(
                ServiceLocator.appContext,
                file,
                MAX_SUMMARY_WIDTH,
                MAX_SUMMARY_HEIGHT,
                IMG_COMPRESS_SIZE
            )
            val oritationDegree = ExifOrientationReader.readDegree(file)
            var rotateBm = BitmapRotator.rotate(bitmap, oritationDegree)

            //按图片记录的角度再次旋转，失败时保留原图
            try {
                val degree = photoInfo.degree
                if (degree != 0) {
                    val matrix = Matrix()
                    matrix.setRotate(degree.toFloat())
                    try {
                        rotateBm = Bitmap.createBitmap(
                            rotateBm, 0, 0, rotateBm.width, rotateBm.height, matrix, false
                        )
                    } catch (e: Exception) {
                    }
                }
            } catch (t: Throwable) {
            }

            // Saved as JPEG at quality 70 to the target path, with the source path passed along;
            // for a photo already in the image directory, this overwrites the original.
            ImageSaver.save(rotateBm, File(targetImg), Bitmap.CompressFormat.JPEG, 70, file)
        }

        // Assigned only after the loop, so readers see either the old list or the complete new
        // one.
        this.processedImagePaths = targetImages
        Log.i("SummaryChatViewModel", "onFEPageInitiated final newImages $captureImages")
    }

    fun initWithArgs(args: SummaryChatFragmentArgs) {
        // Has to run before onFEPageInitiated, since processImages reads captureImages and the
        // card query and upload use taskId.
        taskId = args.chatData.taskId
        captureImages.addAll(args.chatData.images)

        initChatSession(taskId, "100")
    }

    override fun setDisabled(disableStatus: Boolean) {
        // The flag is the inverse of disableStatus.
        inputEnabled.set(!disableStatus)
    }

    //上传文件进度获取
    private suspend fun loopGetUploadProgress() {
        // Polls every 800 ms and keeps the upload share of the card's progress between 0 and 50.
        // It leaves the loop once the card reaches status 1, 3 or 4.
        while (true) {
            //任务取消，不再进行查询
            if (confirmCardJob == null || confirmCardJob?.isCancelled == true) {
                Log.e(
                    "SummaryChatViewModel",
                    "loopGetUploadProgress, taskId: $taskId, confirmSummaryCardJob cancelled"
                )
                break
            }

            //卡片不存在了
            val messageContent = summaryMessage?.content
            if (messageContent !is MessageContent.SummaryDetailCard) {
                break
            }

            //获取上传任务
            val uploadTask = SummaryImageTaskManager.getTask(taskId)
            Log.e(
                "SummaryChatViewModel",
                "loopGetUploadProgress, uploadTask ${ServiceLocator.gson.toJson(uploadTask)}"
            )
            // A missing upload task marks the card with status 3, the same status as a failed
            // image with status 2.
            if (uploadTask == null) {
                //上传任务不存在
                messageContent.summaryStatus = 3

                messageStreamManager.updateMessageContent(
                    this.summaryMessage!!,
                    messageContent,
                    null,
                    true
                )

                break
            }

            val summaryDetailCard = messageContent
            val totalSize = uploadTask.imgDetails.size
            val failedImgs = uploadTask.imgDetails.filter {
                it.status == 2
                        || it.status == 5
            }

            //有图片上传失败
            if (failedImgs.isNotEmpty()) {
                // Only the first failed image decides the status: image status 2 gives card status
                // 3, and image status 5 gives card status 4.
                summaryDetailCard.summaryStatus = if (failedImgs.first().status == 2) 3 else 4

                messageStreamManager.updateMessageContent(
                    this.summaryMessage!!,
                    summaryDetailCard,
                    null,
                    true
                )

                break
            }

            val uploaded = uploadTask.imgDetails.count {
                it.status == 3
                        || it.status == 4
            }

            // When there are no images, totalSize and uploaded are both 0, so this branch is taken
            // before the division below can divide by zero.
            if (totalSize == uploaded) {
                //上传结束
                summaryDetailCard.summaryStatus = 1
                if (summaryDetailCard.process < 50) {
                    summaryDetailCard.process = 50
                }

                messageStreamManager.updateMessageContent(
                    this.summaryMessage!!,
                    summaryDetailCard,
                    null,
                    true
                )

                break
            }

            //上传中，每次只更新进度
            val uploadProcess = (uploaded / totalSize.toFloat() * 50).toInt()
            if (uploadProcess <= summaryDetailCard.process) {
                summaryDetailCard.process += 2
            }

            messageStreamManager.updateMessageContent(
                this.summaryMessage!!,
                summaryDetailCard,
                null,
                true
            )

            delay(800)
        }
    }

    //摘要状态获取
    private suspend fun loopGetSummaryStatus() {
        // Runs only while the card status is 1, and calls getSummaryStatus once per second.
        // Progress rises by 5 per round and is capped at 99; for example, 97 becomes 99, not 102.
        while (true) {
            //卡片不存在
            val summaryContent = summaryMessage?.content
            if (summaryContent !is MessageContent.SummaryDetailCard) {
                break
            }

            //卡片不在摘要中
            val summaryDetailCard = summaryContent as MessageContent.SummaryDetailCard
            if ( summaryDetailCard.summaryStatus != 1) {
                break
            }

            //获取摘要状态
            val res = networkService.getSummaryStatus(taskId)
            Log.e("SummaryChatViewModel", "loopGetSummaryStatus, taskId: $taskId, res: $res ")

            // Checked after the network call, so a reply that arrives after cancellation is not
            // written to the card.
            if (confirmCardJob == null || confirmCardJob?.isCancelled == true) {
                Log.e(
                    "SummaryChatViewModel",
                    "loopGetSummaryStatus, taskId: $taskId, confirmSummaryCardJob cancelled"
                )
                break
            }

            // A null reply counts as still in progress, not as a failure, and polling goes on.
            if (res == null) {
                summaryDetailCard.process = if (summaryDetailCard.process + 5 < 100)
                    summaryDetailCard.process + 5
                else
                    99

                messageStreamManager.updateMessageContent(
                    this.summaryMessage!!,
                    summaryDetailCard,
                    null,
                    true
                )
                delay(EVERY_SUMMARY_POLL_TIME)
                continue
            }

            if (res.errNo == 0) {
                //请求成功
                val data = (res.data as SummaryStatusRes)
                val docInfo = data.docInfo

                // A completed reply with a blank summary counts as a failure with status 5, and so
                // does any errNo other than 0.
                if (data.isCompleted() && docInfo != null) {
                    //摘要完成
                    if (!docInfo.summary.isBlank()) {
                        //成功
                        summaryDetailCard.summaryStatus = 2
                        summaryDetailCard.summaryContent = docInfo.summary
                        summaryDetailCard.guideList = docInfo.suggestions
                        summaryDetailCard.docId = docInfo.docId

                        //设置docId
                        messageStreamManager.extraParams.put("docId", docInfo.docId)

                        messageStreamManager.updateMessageContent(
                            this.summaryMessage!!,
                            summaryDetailCard,
                            null,
                            true
                        )

                        break
                    } else {
                        //失败
                        summaryDetailCard.summaryStatus = 5

                        messageStreamManager.updateMessageContent(
                            this.summaryMessage!!,
                            summaryDetailCard,
                            null,
                            true
                        )

                        break
                    }
                } else {
                    //摘要进行中
                    summaryDetailCard.process = if (summaryDetailCard.process + 5 < 100)
                        summaryDetailCard.process + 5
                    else
                        99

                    //更新卡片内容
                    messageStreamManager.updateMessageContent(
                        this.summaryMessage!!,
                        summaryDetailCard,
                        null,
                        true
                    )
                    delay(EVERY_SUMMARY_POLL_TIME)
                    continue
                }
            } else {
                //请求失败
                summaryDetailCard.summaryStatus = 5

                messageStreamManager.updateMessageContent(
                    this.summaryMessage!!,
                    summaryDetailCard,
                    null,
                    true
                )

                break
            }
        }
    }

    companion object {
        private const val EVERY_SUMMARY_POLL_TIME = 1000L
        private const val MAX_SUMMARY_WIDTH = 1440
        private const val MAX_SUMMARY_HEIGHT = 1440
        private const val IMG_COMPRESS_SIZE = 1000000
    }
}
