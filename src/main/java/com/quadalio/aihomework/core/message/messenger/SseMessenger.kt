/*
 * Streams a chat reply over server-sent events: openStream posts the question as a multipart form,
 * suspends until the connection opens or fails, and then turns each named event into a
 * ReplyChannelData passed to produceReplyChannelData. The closed and initiated flags coordinate
 * the listener callbacks: initiated makes sure the suspended caller is resumed once, and closed
 * keeps events from being forwarded before the open or after closeStream. A chain of timestamps
 * (request sent, connected, verification, OCR result, first reply) yields stage costs that are
 * logged through uploadDot and copied into DialogHolder. openStream also updates daily counters
 * and limits as soon as the request is issued.
 */
package com.quadalio.aihomework.core.message.messenger

import android.text.TextUtils
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.ChatAskResponse
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.quadalio.aihomework.utils.DailyCounterStore
import com.quadalio.aihomework.utils.FasterAnswerLimitUtils
import com.quadalio.aihomework.utils.StuckPointUtils
import com.quadalio.aihomework.lib_homework.perference.DebugSharePreference as CameraSharePreference
import app.analytics.AnalyticsTracker
import common.AppExecutors
import app.launch.AppPreferences
import app.chat.LogUtil2
import app.analytics.PhotoCostTracker as DialogHolder
import app.rating.RatingPopupChain
import app.rating.RatingPopupStorage
import app.core.ServiceLocator
import app.util.PreferenceHelper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.json.JSONObject
import java.io.File
import java.net.URLEncoder

/**
 * Subclasses call openStream with an endpoint path and form fields; stream teardown is tied to
 * onTransferFinished from the base class.
 */
abstract class SseMessenger(
    uid: String,
    sessionId: String,
    sceneId: String,
    time: Long,
    val lastMessage: Message?,
    action: suspend (MessengerEvent) -> Unit
) : BaseMessenger(uid, sessionId, sceneId, time, lastMessage, action) {
    /**
     * The EVENT_ values are matched against the SSE event type passed to onEvent; suggestion and
     * summary have no branch there, so such events produce nothing.
     */
    companion object {
        const val HEADER_NAME_ACCEPT = "Accept"
        const val HEADER_VALUE_ACCEPT = "text/event-stream"
        const val HEADER_NAME_CACHE_CONTROL = "Cache-Control"
        const val HEADER_VALUE_CACHE_CONTROL = "no-cache"
        const val HEADER_NAME_CONNECTION = "Connection"
        const val HEADER_VALUE_CONNECTION = "Keep-Alive"

        const val EVENT_VERIFY = "verification"
        const val EVENT_MESSAGE = "notification"
        const val EVENT_FINISH = "finish"
        const val EVENT_FALSENESS = "falseness"
        const val EVENT_SUGGESTION = "suggestion"
        const val EVENT_RECOGNITION = "recognition"
        const val EVENT_SUMMARY = "summary"
        const val EVENT_COURSE_RECOMMEND = "courseRecommendV2"
        const val EVENT_TUTORIAL_VIDEO = "tutorialvideo"
        const val EVENT_CODING = "coding"
    }

    /**
     * Starts true, so closeStream before a successful open does nothing and onEvent drops anything
     * that arrives before onOpen.
     */
    private var closed = true

    private var eventSource: EventSource? = null

    var startSseTimestamp = 0L//发出sse请求的时间
    private var sseConnectedTimestamp = 0L//sse连接之后的时间
    var receiveVerifyTimestamp = 0L//收到第一条sse信息，验证相关badcase的时间
    private var receiveFirstReplyTimestamp = 0L//收到回复的时间

    /**
     * Set by whichever of onOpen or onFailure runs first, so the continuation is resumed exactly
     * once; a second resume would throw.
     */
    private var initiated = false

    /**
     * Set while the form body is built (an image part or a non-blank transOcrRes value) and read
     * later by every telemetry call and the faster-answer limit.
     */
    private var isOcrAsk = false
    private var msgCategory = 0

    /**
     * Idempotent: the closed check means a second call, or one made after the stream was already
     * closed, does not cancel again.
     */
    private fun closeStream() {
        LogUtil2.log(tag, "closeStream")
        if (closed) {
            return
        }
        closed = true
        eventSource?.cancel()
    }

    override suspend fun onTransferFinished() {
        closeStream()
    }

    /**
     * 打开sse请求
     */
    suspend fun openStream(path: String, params: HashMap<String, Any>? = null) =
        suspendCoroutine<Boolean> {
        // Defaults to 0 when params is null or has no msgCategory key.
        msgCategory = (params?.get("msgCategory") ?: 0) as Int
        // For a last message of type 12 or 20 the content is cast to a question bank card and its
        // current question's eid is added to the caller's map, so the caller sees the mutation.
        if (lastMessage != null && (lastMessage.type == 12 || lastMessage.type == 20)) {
            val questionBank = lastMessage.content as MessageContent.QuestionBankCard
            //上报eid
            params?.put("similarEid", questionBank.currentQuestion.eid)
        }

        // 统一处理不同 scene 的 sessionId 拼接逻辑
        when (sceneId) {
            // 需要包含完整 sessionId 的场景
            "108",
            "109",
            "110",
            "116",
            "117",
            "119",
            "120",
            "121",
            "122",
            "124" -> {
                // These scenes send the whole sessionId; with a null params map nothing is added.
                params?.put("sessionId", sessionId)
            }
            // 取第一部分的场景
            "96" -> {
                // Keeps the text before the first underscore, e.g. "abc_def_ghi" is split into
                // "abc" and "def_ghi" and "abc" is sent.
                val part = sessionId.split("_", limit = 2).firstOrNull() ?: ""
                params?.put("sessionId", part)
            }
        }
        val multipartBodyBuilder = MultipartBody.Builder()
        multipartBodyBuilder.setType(MultipartBody.FORM)
        params?.forEach {
            when {
                // The img value must be a File; it is sent as a JPEG file part under its own file
                // name and marks the ask as OCR.
                it.key == "img" && it.value != null -> {
                    isOcrAsk = true
                    val file = (it.value as File)
                    val fileBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
                    multipartBodyBuilder.addFormDataPart(it.key, file.name, fileBody)
                }

                it.key == "transOcrRes" && it.value != null -> {
                    if (it.value.toString().isNotBlank()) {
                        isOcrAsk = true
                    }
                    // Text parts are URL-encoded before sending, e.g. "a b" becomes "a+b", so the
                    // server must decode them; a blank transOcrRes is still sent but does not mark
                    // the ask as OCR.
                    multipartBodyBuilder.addFormDataPart(
                        it.key,
                        null,
                        URLEncoder.encode(it.value.toString(), "utf-8")
                            .toRequestBody("text/plain; charset=UTF-8".toMediaType())
                    )
                }

                else -> {
                    multipartBodyBuilder.addFormDataPart(
                        it.key,
                        null,
                        URLEncoder.encode(it.value.toString(), "utf-8")
                            .toRequestBody("text/plain; charset=UTF-8".toMediaType())
                    )
                }
            }
        }
        // extrasParams are appended after the caller's params with the same URL-encoded text
        // encoding.
        extrasParams.forEach {
            multipartBodyBuilder.addFormDataPart(
                it.key,
                null,
                URLEncoder.encode(it.value.toString(), "utf-8")
                    .toRequestBody("text/plain; charset=UTF-8".toMediaType())
            )
        }
        val body = multipartBodyBuilder.build()
        val request: Request = Request.Builder().apply {
            // The path is appended directly to the current business domain, so it must carry its
            // own leading separator if one is needed.
            url(AppPreferences.getCurrentBusinessDomain() + path)
            addHeader(HEADER_NAME_ACCEPT, HEADER_VALUE_ACCEPT)
            addHeader(HEADER_NAME_CACHE_CONTROL, HEADER_VALUE_CACHE_CONTROL)
            post(body)
        }.build()

        LogUtil2.log(tag, "openStream start $request")

        // Baseline for sseCost; onOpen subtracts this value to get the connection time.
        startSseTimestamp = System.currentTimeMillis()
        
        uploadDot("CHAT_SSE_START")

        
        // newEventSource starts the request and returns at once; the code after it runs before the
        // open result is known, so the stuck state, popup count, limit and daily counter below are
        // updated even if the connection later fails.
        eventSource = ServiceLocator.eventSourceFactory.newEventSource(
            request,
            object : EventSourceListener() {
                // Only the first open counts; it unblocks the caller with true and records
                // sseCost, e.g. start 1000 and open 1350 give 350.
                override fun onOpen(eventSource: EventSource, response: okhttp3.Response) {
                    LogUtil2.log(tag, "EventSourceListener.onOpen, initiated: $initiated")
                    if (!initiated) {
                        closed = false
                        initiated = true
                        it.resume(true)
                        val now = System.currentTimeMillis()
                        sseConnectedTimestamp = now
                        sseCost = sseConnectedTimestamp - startSseTimestamp

                        uploadDot("CHAT_SSE_SUCC", "cost", sseCost.toString())
                        DialogHolder.sseCost = sseCost
                        AnalyticsTracker.logNlogJson("SSE_DOT", JSONObject().apply { put("cost", sseCost) })
                    }
                }

                override fun onEvent(
                    eventSource: EventSource,
                    id: String?,
                    type: String?,
                    data: String
                ) {
                    val starttime = System.currentTimeMillis()
                    LogUtil2.log(
                        tag,
                        "EventSourceListener.onEvent, closed $closed, id: $id, type: $type, data: $data"
                    )
                    // Drops events before the open and after closeStream, including any still
                    // buffered when the stream is being cancelled.
                    if (closed) {
                        return
                    }
                    val event: ReplyChannelData? = when (type) {
                        EVENT_MESSAGE -> {
                            val event =
                                ServiceLocator.gson.fromJson<ReplyMsgData>(data, ReplyMsgData::class.java)
                            // Notifications with an empty id are discarded entirely; the early
                            // return also skips the cost log at the end of onEvent.
                            if (!TextUtils.isEmpty(event.id)) {
                                // 是否是错误信息提升
                                if (event.errNo != 0) {
                                    // Error replies are only reported; normal replies may record
                                    // the first-reply timing. Both are still forwarded as
                                    // notifications.
                                    uploadReplyError(event)
                                } else {
                                    // 是否是第一个回复
                                    handleFirstReply(event)
                                }

                                ReplyChannelData.Notification(event)
                            } else {
                                return
                            }
                        }

                        EVENT_FINISH -> {
                            val event =
                                ServiceLocator.gson.fromJson<FinishMsgData>(data, FinishMsgData::class.java)
                            // Reports the time from first reply to finish before forwarding the
                            // finish data.
                            uploadFinish()
                            ReplyChannelData.Finish(event)
                        }

                        EVENT_FALSENESS -> {
                            val event =
                                ServiceLocator.gson.fromJson<FalsenessData>(data, FalsenessData::class.java)
                            ReplyChannelData.Falseness(event)
                        }

                        EVENT_COURSE_RECOMMEND -> {
                            val event = ServiceLocator.gson.fromJson<CourseRecommendData>(
                                data,
                                CourseRecommendData::class.java
                            )
                            // A recommendation without an id is discarded, like an empty
                            // notification.
                            if (!TextUtils.isEmpty(event.courseRecommendInfo.id)) {
                                ReplyChannelData.CourseRecommend(event)
                            } else {
                                return
                            }
                        }

                        EVENT_RECOGNITION -> {
                            val event =
                                ServiceLocator.gson.fromJson<RecognitionData>(data, RecognitionData::class.java)
                            // Records OCR timing at most once and only for OCR asks; see
                            // uploadOcrTime.
                            uploadOcrTime()
                            ReplyChannelData.Recognition(event)
                        }

                        EVENT_CODING -> {
                            val event =
                                ServiceLocator.gson.fromJson<CodingData>(data, CodingData::class.java)
                            LogUtil2.log(tag, "onEvent: coding $event")
                            ReplyChannelData.Coding(event)
                        }

                        EVENT_TUTORIAL_VIDEO -> {
                            val event =
                                ServiceLocator.gson.fromJson<TutorialVideoData>(
                                    data,
                                    TutorialVideoData::class.java
                                )
                            ReplyChannelData.TutorialVideo(event)
                        }


                        EVENT_VERIFY -> {
                            // The verification payload is the generic Response wrapper, so a
                            // TypeToken keeps the ChatAskResponse type argument for Gson.
                            val verifyType = object : TypeToken<Response<ChatAskResponse>>() {}.type
                            val verifyData: Response<ChatAskResponse> = ServiceLocator.gson.fromJson(data, verifyType)
                            // Timing and analytics run before the verification is forwarded.
                            handleVerifyResult(verifyData)
                            ReplyChannelData.Verify(verifyData)
                        }

                        else -> null
                    }
                    // Unknown event types map to null and are not forwarded.
                    event?.let { reply ->
                        produceReplyChannelData(reply)
                    }
                    Log.e(tag, "onEvent: cost->${System.currentTimeMillis()-starttime} ")
                }

                override fun onFailure(
                    eventSource: EventSource,
                    t: Throwable?,
                    response: okhttp3.Response?
                ) {
                    LogUtil2.log(
                        tag,
                        "EventSourceListener.onFailure, throwable: ${t?.message}, response: ${response?.message}, initiated: $initiated"
                    )
                    // A failure after a successful open, unless the stream was closed here, ends
                    // the reply as a network error, which also closes the stream.
                    if (!initiated) {
                        initiated = true
                        it.resume(false)
                        uploadDot(
                            "CHAT_SSE_FAILED", "errMsg",
                            "throwable: ${t?.message}; response: ${response?.message}"
                        )
                    } else if (!closed) {
                        produceReplyChannelData(ReplyChannelData.ClientException(ERROR_NETWORK))
                    }
                }

                override fun onClosed(eventSource: EventSource) {
                    LogUtil2.log(tag, "EventSourceListener.onClosed")
                }
            }
        )

        LogUtil2.log(tag, "openStream end $request")



        // Maps the scene id to the value passed to StuckPointUtils; scenes not listed map to 0.
        StuckPointUtils.updateStuckState(when(sceneId) {
            "91" -> 0
            "96" -> 1
            "100" -> 6
            "103" -> 2
            "104" -> 8
            "105" -> 7
            "106" -> 7
            "107" -> 5
            "108" -> 2
            "109" -> 2
            "110" -> 2
            "116" -> 10
            "117" -> 11
            else -> 0
        })
        //对发送消息成功的通知入口上报
        handlePopup()
        // The faster-answer limit counts only OCR asks whose msgCategory is not 216.
        if (isOcrAsk && msgCategory != 216) {
            //上报FA消息成功用于FA限额
            FasterAnswerLimitUtils.recordLimitIfNeeded()
        }
        //统计feed消息发送数量
        if (DailyCounterStore.checkAndResetDaily()) {
            DailyCounterStore.totalCountAtDay = DailyCounterStore.totalCountAtDay + 1
        } else {
            DailyCounterStore.totalCountAtDay = 1
        }
    }

    /**
     * 对响应信息的处理
     */
    private fun handleVerifyResult(response: Response<ChatAskResponse>) {
        receiveVerifyTimestamp = System.currentTimeMillis()
        verifyCost = receiveVerifyTimestamp - sseConnectedTimestamp
        DialogHolder.verifyCost = verifyCost
        AnalyticsTracker.logNlogJson("VERIFY_DOT", JSONObject().apply { put("cost", verifyCost) })
        if (response.success) {
            uploadDot("CHAT_VERFIY_SUCC", "cost", verifyCost.toString())
            // The bad-feedback flag is reset on the executor thread rather than on the SSE
            // callback thread.
            AppExecutors.executor.execute {
            AppPreferences.setBadFeedback(false)
            }
        } else {
            uploadDot(
                "CHAT_VERFIY_FAILED", "errMsg",
                if(response.success) "no feed: ${response.data.chatLimitStatus}" else "errNo: ${response.errNo}"
            )
        }
        
        // The pending crop parameters are tagged with the new message id, logged once and then
        // cleared so a later message cannot reuse them; any exception is logged under its own
        // event instead of escaping into the SSE callback.
        if (isOcrAsk && response.success) {
            val messageId: String = response.data.msgId
            runCatching {
                PhotoCropFragment.photoRectDiscrepancyParams?.let { resultParams ->
                    resultParams.put("messageId", messageId)
                    AnalyticsTracker.logNlogJson("IF4_001", resultParams)
                    PhotoCropFragment.photoRectDiscrepancyParams = null
                }
            }.exceptionOrNull()?.let { e ->
                AnalyticsTracker.logNlogParams("uploadPhotoRectDiscrepancyErr", "errMsg", e.message.toString())
            }
        }
    }

    /**
     * 上报数据
     */
    private fun uploadDot(name: String, vararg params: String) {
        AnalyticsTracker.logNlogParams(
            name,
            *arrayListOf(*params).apply {
                add("category")
                add(msgCategory.toString())
                add("isOcrAsk")
                add((if (isOcrAsk) 1 else 0).toString())
                add("inlandOcr")
                add((if (AppPreferences.pendingFlag) 1 else 0).toString())
                add("ocrRegion")
                add(AppPreferences.initConfig?.ocrRegion?.toString() ?: "0")
            }.toTypedArray()
        )
    }

    /**
     * Stage costs kept for the combined messageTime value reported on the first reply.
     */
    private var sseCost = 0L
    private var verifyCost = 0L
    private var ocrCost = 0L

    /**
     * Non-zero once OCR timing has been recorded, which both blocks a second report and makes the
     * first-reply cost start from the OCR result.
     */
    private var receiveOcrSucceedTimestamp = 0L // OCR后结果返回

    /**
     * Called from both the recognition event and the first reply of type 12 or 20, so whichever
     * comes first records the OCR time.
     */
    private fun uploadOcrTime() {
        if (receiveOcrSucceedTimestamp > 0) {
            // 上报过了
            return
        }
        if (!isOcrAsk) {
            return
        } else {
            receiveOcrSucceedTimestamp = System.currentTimeMillis()
            // Measured from the verification event, e.g. verified at 1600 and OCR result at 2100
            // give 500.
            ocrCost = receiveOcrSucceedTimestamp - receiveVerifyTimestamp

            uploadDot("CHAT_OCR_SUCC", "cost", ocrCost.toString())
            DialogHolder.ocrCost = ocrCost
            AnalyticsTracker.logNlogJson("OCR_DOT", JSONObject().apply { put("cost", ocrCost) })
            // With pendingFlag set the total is the stored inland OCR cost; otherwise it is the
            // sum of the three stage costs, e.g. 350 + 250 + 500 = 1100.
            var ocrTotalCost = if(AppPreferences.pendingFlag) DialogHolder.inlandOcrCost else DialogHolder.sseCost + DialogHolder.verifyCost + DialogHolder.ocrCost
            AnalyticsTracker.logNlogParams(
                "COST_FROM_SEND_IMG_TO_OCR",
                "cost",
                ocrTotalCost.toString(),
                "inlandOcr",
                (if (AppPreferences.pendingFlag) 1 else 0).toString(),
                "ocrRegion",
                AppPreferences.initConfig?.ocrRegion?.toString() ?: "0",
                "group",
                PreferenceHelper.getString(CameraSharePreference.KEY_CAMERA_PIC_QUALITY_GROUP)
            )
        }
    }

    private fun uploadReplyError(data: ReplyMsgData) {
        // 上传回复出错
        val errNo = data.errNo
        if (errNo == 0) {
            return
        }

        // errNo 7 is additionally reported as an OCR failure.
        if (errNo == 7) {
            uploadDot("CHAT_OCR_FAILED")
        }

        // Segments 0 and 1 also count as a first-reply error; every error is reported as
        // RECEIVE_ERROR_REPLY, and the photo timing data is then cleared.
        if (data.segment == 0 || data.segment == 1) {
            uploadDot("FIRST_REPLY_ERROR", "error", errNo.toString())
        }
        uploadDot("RECEIVE_ERROR_REPLY", "error", errNo.toString())

        // 重置数据
        DialogHolder.clearPhotoData()
    }

    private fun uploadFinish() {
        // Nothing is reported when no successful first reply was seen.
        if (receiveFirstReplyTimestamp > 0) {
            uploadDot("REPLY_FINISHED", "cost", (System.currentTimeMillis() - receiveFirstReplyTimestamp).toString())
        }
    }

    private fun handleFirstReply(data: ReplyMsgData) {
        // Runs once per messenger: the first qualifying reply sets receiveFirstReplyTimestamp and
        // later calls return here.
        if (receiveFirstReplyTimestamp > 0) {
            return
        }
        // 监测是否服务端是否给了回复
        if (data.segment == 0 ||
            data.segment == 1 ||
            data.segment == -1
        ) {
            if (data.errNo == 0) {
                // 收到第一条服务端回复
                if (data.type == 12 ||
                    data.type == 20) {
                    uploadOcrTime()
                }
                val current = System.currentTimeMillis()
                receiveFirstReplyTimestamp = current

                // The cost starts from the OCR result when one was recorded and otherwise from
                // verification, e.g. OCR at 2100 and reply at 2400 give 300.
                uploadDot(
                    "RECEIVE_FIRST_REPLY",
                    "cost",
                    (receiveFirstReplyTimestamp - (if (receiveOcrSucceedTimestamp > 0) receiveOcrSucceedTimestamp else receiveVerifyTimestamp)).toString()
                )

                val messageId = data.id

                if (isOcrAsk) {
                    // messageTime is the sum of the three stored stage costs, which stay 0 for any
                    // stage not reached.
                    uploadDot("COST_GUB_103", "messageId", data.id, "messageTime", (sseCost + verifyCost + ocrCost).toString())
                }

                // The photo total is tracked only when an OCR result was timed; the photo data is
                // cleared afterwards so it is not counted twice.
                if (isOcrAsk && receiveOcrSucceedTimestamp > 0) {
                    // 			终端点“从提交图片到首条回复”总耗时：OCR返回到首条回复耗时；
                    val firstReplyCost = receiveFirstReplyTimestamp - receiveOcrSucceedTimestamp
                    DialogHolder.firstReplyCost = firstReplyCost
                    AnalyticsTracker.logNlogJson("FIRST_REPLY_DOT", JSONObject().apply { put("cost", firstReplyCost) })
                    DialogHolder.trackPhotoTotalCostIfAvailable(messageId)

                    DialogHolder.clearPhotoData()
                    uploadDot("COST_GUB_101", "messageId", data.id, "messageTime", firstReplyCost.toString())
                }
            }
        }
    }

    /**
     * Keeps a per-day count of rating-popup queries: the same stored date increments the count,
     * and a new date resets it to 1.
     */
    private fun handlePopup() {
        val spCollector = RatingPopupChain.storage
        val today = RatingPopupStorage.todayDate()
        if (spCollector.ratingPopupQueryCountDate == today) {
            spCollector.ratingPopupQueryCount = spCollector.ratingPopupQueryCount + 1
        } else {
            spCollector.ratingPopupQueryCountDate = today
            spCollector.ratingPopupQueryCount = 1
        }
    }

}
