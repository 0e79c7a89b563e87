/*
 * Drives one photo-question chat turn over a server-sent stream and turns each streamed event into
 * a MessageContent card, which it hands to the UI through the action callback as OnReplyMessage.
 * The send message carries the OCR text, and doSendMessage opens the stream with a request built
 * from cached fields. Recognition data usually arrives first and is cached in private fields,
 * which later handlers reuse whenever they must build a fresh card. Reply chunks are routed by
 * their type number to question-bank, GPT, OCR-failed or subject handlers, most of which append to
 * the current reply message's content in place. Super AI trial state set by doSuperAIFreeChance is
 * read back when later cards are decorated, and most handlers dereference curReplyMsg with !!, so
 * the reply message must exist before any event is dispatched.
 */
package com.quadalio.aihomework.core.message.messenger

import com.google.gson.reflect.TypeToken
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.ChatAskRequest
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.ui.camera.CameraConfig
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import fj.SuperAIConfig
import hj.GucTracker
import lj.SuperAITrial
import mj.UserManager
import app.core.ServiceLocator
import codec.StringDecoder as TextDecoder
import uj.Crypto

/**
 * uid：用户id
 * sessionId：会话id
 * sceneId：场景id
 */

class SingleQuestionPhotoMessengerNew(
    private val ocrText: String,
    private val askCategory: Int,
    uid: String,
    sessionId: String,
    sceneId: String,
    timestamp: Long,
    message: Message?,
    action: suspend (MessengerEvent) -> Unit,
) :
    SseMessenger(uid, sessionId, sceneId, timestamp, message, action), MMKVOwner {

    companion object {
        const val TAG = "SingleQuestionPhotoMessengerNew"
        /**
         * Evaluates to 86,400,000; the L on the last factor makes the whole product a Long.
         */
        const val ONE_DAY_TIME_MILLIS = 1000 * 60 * 60 * 24L
    }

    /**
     * Filled by handleRecognition; buildAskRequest and generateSendMessage read ocrId, so they see
     * the empty default unless recognition has already been handled.
     */
    private var ocrContent = ""
    private var ocrId = ""
    private var quality = 0
    private var questionType = 0
    /**
     * The -1 default matches the fallback handleRecognition uses when the server sends a null
     * pvalLabel.
     */
    private var pvalLabel = -1
    private var graphDesc = ""
    private var isBlur = false
    private var isFasterAnswer = 0
    /**
     * A recognition category of 115 overrides the per-chunk category in every doReply event.
     */
    private var reCoCategory: Int = 0
    // -1 until the free Super AI chance has been used
    var _showFreeSuperAIFeedback = -1
    var _pvalLabel = -1


    override val tag: String
        get() = TAG

    /**
     * Maps askCategory to a statistics label for the OCR events, for example 213 gives "photomath"
     * and an unlisted value such as 999 gives "other".
     */
    private fun getPicFrom() = when (askCategory) {
        202 -> "math"
        203 -> "general"
        205 -> "translate"
        213 -> "photomath"
        210 -> "singlepage"
        211 -> "edit"
        else -> "other"
    }

    /**
     * Maps the message category to a photo-type label for the trial statistic and refines it by
     * camera shoot mode. For example, category 102 with mathShootMode 1 yields "mathsingle", and
     * 102 with any other mode yields "mathmultiple". Unlisted categories yield "".
     */
    private fun convertPhotoType(message: Message) = message.category.let {
        var photoTypeStatType = when (it) {
            102 -> {
                "math"
            }
            103 -> {
                "general"
            }
            110 -> {
                "singlepage"
            }
            112 -> {
                "fullpage"
            }
            else -> {
                ""
            }
        }
        // At most one of these rewrites applies, because each checks a different base label and no
        // rewritten value matches a later check.
        if (photoTypeStatType == "math") {
            photoTypeStatType =
                if (CameraConfig.mathShootMode == 1) "mathsingle" else "mathmultiple"
        }
        if (photoTypeStatType == "general") {
            photoTypeStatType =
                if (CameraConfig.generalShootMode == 1) "generalsingle" else "generalmultiple"
        }
        if (photoTypeStatType == "singlepage") {
            // Category 110 is refined by generalShootMode, not by a separate mode: 1 keeps
            // "singlepage" and anything else gives "fullpage".
            photoTypeStatType =
                if (CameraConfig.generalShootMode == 1) "singlepage" else "fullpage"
        }
        return@let photoTypeStatType
    }


    override fun validateParams() = true

    /**
     * Returns true without calling super once the messenger is finished. Otherwise it caches the
     * recognition fields and picks a reply type: questionType 2 gives 19, 3 gives 17, and 0, 1 or
     * any other value such as 5 gives 13. It then emits the new card with category 110 before
     * delegating to the base class.
     */
    override suspend fun handleRecognition(recognition: ReplyChannelData.Recognition): Boolean {
        if (checkFinished()) {
            return true
        }
        val recognitionData = recognition.recognitionData
        ocrContent = recognitionData.ocrContent
        ocrId = recognitionData.ocrId
        quality = recognitionData.quality
        questionType = recognitionData.questionType
        isBlur = recognitionData.isBlur
        isFasterAnswer = recognitionData.isFasterAnswer
        // Null server values fall back to -1, "" and 0 respectively.
        pvalLabel = recognitionData.pvalLabel ?: -1
        graphDesc = recognitionData.graphDesc ?: ""
        reCoCategory = recognitionData.category ?: 0

        val type = when (questionType) {
            0, 1 -> {
                13
            }
            2 -> {
                19
            }
            3 -> {
                17
            }
            else -> {
                13
            }
        }
        // Types 17 and 19 get an empty SubjectCard with no pvalLabel; every other type gets an
        // empty GPT card.
        val content =
            if (type == 17 || type == 19) {
                MessageContent.AICard.SubjectCard(
                    "",
                    "",
                    recognitionData.showStyle,
                    answerList = ArrayList()
                ).also {
                    it.ocrContent = ocrContent
                    it.ocrId = ocrId
                    it.quality = quality
                    it.questionType = questionType
                    it.blur = isBlur
                    it.graphDesc = graphDesc
                }
            } else {
                MessageContent.AICard.GptCardMessageContent("").also {
                    val currentReplyMsgContent = curReplyMsg?.content
                    it.ocrContent = ocrContent
                    it.ocrId = ocrId
                    it.quality = quality
                    it.questionType = questionType
                    it.blur = isBlur
                    it.pvalLabel = pvalLabel

                    it.graphDesc = graphDesc
                    Log.e(TAG, "handleRecognition ========content: $it")
                    // Copies the trial-feedback state from the existing AICard content, so
                    // replacing the content does not reset it.
                    if (currentReplyMsgContent is MessageContent.AICard) {
                        Log.i(TAG, "handleRecognition ========currentReplyMsgContent: ${it.showFreeSuperAIFeedback}")
                        it.showFreeSuperAIFeedback = currentReplyMsgContent.showFreeSuperAIFeedback
                    }

                }
            }
        // handleSubject later casts curReplyMsg's content to SubjectCard, so the 17/19 path relies
        // on the content emitted here becoming the reply message's content.
        action(
            MessengerEvent.OnReplyMessage(
                curReplyMsg!!,
                curReplyMsg!!.svrId,
                curReplyMsg!!.segment,
                type,
                content,
                curReplyMsg!!.chase,
                110
            )
        )
        return super.handleRecognition(recognition)
    }

    /**
     * Builds the request when the stream opens, so ocrId is whatever handleRecognition has cached
     * at that point.
     */
    override suspend fun doSendMessage() =
        openStream("/mathai/chat/resendstream", buildAskRequest().toRequestParams())

    /**
     * Runs the base handling first. When the trial flag is "1" and the reply holds a
     * CommonQuestionCard, a used chance (useFreeChance == 1) sets the feedback state to 0 on both
     * the card and the field. pvalLabel is copied either way, and the card is re-emitted with the
     * message's own type and category.
     */
    override suspend fun doSuperAIFreeChance(data: SuperAIFreeChanceData) {
        super.doSuperAIFreeChance(data)
        val useFreeChance = data.useFreeChance
        val pvalLabel = data.pvalLabel
        val remainCount = data.remainCount
        val content = curReplyMsg!!.content
        Log.e(TAG, "doSuperAIFreeChance: useFreeChance=$useFreeChance, pvalLabel=$pvalLabel, remainCount=$remainCount, content=$content")
        if (SuperAIConfig.superAIFreeTrialEnable == "1") {
            if (curReplyMsg!!.content is MessageContent.CommonQuestionCard) {
                val content = curReplyMsg!!.content
                if (content is MessageContent.CommonQuestionCard) {
                    Log.i(TAG, "doSuperAIFreeChance:this useFreeChance ->$useFreeChance")
                    if (useFreeChance == 1) {
                        content.showFreeSuperAIFeedback = 0
                        _showFreeSuperAIFeedback = 0
                    }

                    content.pvalLabel = pvalLabel
                    _pvalLabel = pvalLabel
                }
                Log.e(TAG, "content ->$content")
                action(
                    MessengerEvent.OnReplyMessage(
                        curReplyMsg!!,
                        curReplyMsg!!.svrId,
                        curReplyMsg!!.segment,
                        curReplyMsg!!.type,
                        content,
                        curReplyMsg!!.chase,
                        curReplyMsg!!.category
                    )
                )
            }
        }
        // The remaining count is stored only while the trial flag is "1".
        if (SuperAIConfig.superAIFreeTrialEnable == "1") {
            Log.i(TAG, "doSuperAIFreeChance: updateSuperAIFreeTrialNum $remainCount")
            SuperAITrial.updateFreeTrialNum(remainCount)
        }
        // The trial statistic is recorded for every used chance, even when the trial flag is off.
        if (useFreeChance == 1) {
            superTrialStatistics()
        }

    }


    /**
     * 构建请求
     */
    private fun buildAskRequest() = ChatAskRequest(
        ocrId = ocrId,
        userInput = ocrText,
        answerId = curSendMsg!!.localId,
        sceneId = sceneId.toInt(),
        askCategory = askCategory,
        user_book = confirmEnhanceAIStatus()
    )

    /**
     * Routes by reply type: 12, 18 and 20 go to question cards, 13 to GPT text, 14 and 15 to OCR
     * failure, and 16, 17 and 19 to subject cards. Any other type with a nonzero errNo goes to
     * super.handleException and bypasses this class's scene-based override. Otherwise the chunk is
     * treated as plain text.
     */
    override suspend fun doReply(data: ReplyMsgData) {
        Log.e(
            tag,
            "doReply, curReplyMsg!!.content ->${curReplyMsg!!.content}  curSendMsgID: ${curSendMsg!!.localId} curReplyMsgID: ${curReplyMsg!!.localId}, replyMessage: ${data.id} errNo ->${data.errNo} replyMessage.type->${data.type}"
        )
        val content: MessageContent? = when (data.type) {
            12, 18, 20 -> {
                handleQuestionCardReply(data)
            }
            13 -> {//gpt卡片
                handleGptCardReply(data)
            }
            14, 15 -> {
                handleOcrFailedReply(data)
            }
            16, 17, 19 -> {
                handleSubject(data)
            }
            else -> {
                when {
                    data.errNo != 0 -> {
                        super.handleException(data)
                        null
                    }
                    else -> {
                        curReplyMsg!!
                        // If the current content is not text, a new empty text card is created, so
                        // it holds only this chunk.
                        if (curReplyMsg!!.content !is MessageContent.TextMessageContent) {
                            MessageContent.TextMessageContent("")
                        } else {
                            curReplyMsg!!.content as MessageContent.TextMessageContent
                        }.apply {
                            text += data.text
                            showAnswerSource = data.showAnswerSource
                        }
                    }
                }
            }
        }
        // Decorates AICard content. The feedback state comes from the field, pvalLabel defaults to
        // 0 here rather than -1, and coding is reset.
        if (content is MessageContent.AICard) {

            val status =
                _showFreeSuperAIFeedback
            val currentReplyMsgContent = curReplyMsg?.content
            Log.e(TAG, "doReply: =====currentReplyMsgContent->$currentReplyMsgContent")
            if (currentReplyMsgContent is MessageContent.AICard) {
                Log.e(TAG, "doReply: curReplyMsg?.content(MessageContent.AICard) ->showFreeSuperAIFeedback =============> ${(currentReplyMsgContent as MessageContent.AICard).showFreeSuperAIFeedback} pvalLabel=========>   ${currentReplyMsgContent.pvalLabel}")
            }
            Log.i(TAG, "doReply: showFreeSuperAIFeedback =============> $status")
            content.quality = data.quality
            content.showFreeSuperAIFeedback = status

            content.pvalLabel = data.pvalLabel ?: 0


            // For example, after a used free chance the status is 0, so the footer stays hidden
            // whatever isShowSuperAIFooter returns.
            content.showSuperAIFooter = if (status == -1) {
                isShowSuperAIFooter()
            } else {//非-1时卡片底部不显示SuperAI
                false
            }
            if (SuperAIConfig.config.superAIStyle == 1) {//展示新样式
                content.superAiCardStyle = getSuperAIStyle(
                    this
                )
                content.courseRecommend = CourseRecommendInfo()
                content.courseRecommend?.apply {
                    plusAIStyle(this, this)
                }
            }

            // Reset to 0 for each reply chunk; doCoding sets it to 1.
            content.coding = 0
        }
        // Question-bank cards use their own feedback value, which handleQuestionCardReply copied
        // from the field when it built the card.
        if (content is MessageContent.QuestionBankCard) {
            Log.e(
                TAG,
                "doReply: ->showFreeSuperAIFeedback =============> ${(content as MessageContent.CommonQuestionCard).showFreeSuperAIFeedback}"
            )
            content.showSuperAIFooter = if (content.showFreeSuperAIFeedback == -1) {
                isShowSuperAIFooter()
            } else {//非-1时卡片底部不显示SuperAI
                false
            }
            if (SuperAIConfig.config.superAIStyle == 1) {//展示新样式
                content.superAiCardStyle = getSuperAIStyle(
                    this
                )
                content.courseRecommend = CourseRecommendInfo()
                content.courseRecommend?.apply {
                    plusAIStyle(this, this)
                }
            }
        }
        // A null content, from the error path or a failed decode, emits nothing. Example: if
        // recognition category is 115 and data.category is 110, 115 is sent.
        if (content != null) {
            content.showReAnswer = data.showReAnswer
            val category = if (reCoCategory == 115) 115 else data.category
            action(
                MessengerEvent.OnReplyMessage(
                    curReplyMsg!!,
                    data.id,
                    data.segment,
                    data.type,
                    content,
                    data.chase,
                    category
                )
            )
        }
    }

    /**
     * Only AICard content is marked as coding and re-emitted; for any other content only the base
     * handling runs.
     */
    override suspend fun doCoding(data: CodingData) {
        super.doCoding(data)
        val content = curReplyMsg?.content
        if (content is MessageContent.AICard) {
            content.coding = 1
        } else {
            return
        }
        action(
            MessengerEvent.OnReplyMessage(
                curReplyMsg!!,
                curReplyMsg!!.svrId,
                curReplyMsg!!.segment,
                curReplyMsg!!.type,
                content,
                curReplyMsg!!.chase,
                curReplyMsg!!.category
            )
        )
    }

    /**
     * Attaches the recommendation only to CommonQuestionCard content and emits nothing otherwise.
     * handleQuestionCardReply carries it over when the card is rebuilt.
     */
    override suspend fun doCourseRecommend(data: CourseRecommendData) {
        if (curReplyMsg!!.content is MessageContent.CommonQuestionCard) {
            val content = curReplyMsg!!.content
            if (content is MessageContent.CommonQuestionCard) {
                content.courseRecommend = data.courseRecommendInfo
            }
            Log.e(TAG, "content ->$content")
            action(
                MessengerEvent.OnReplyMessage(
                    curReplyMsg!!,
                    curReplyMsg!!.svrId,
                    curReplyMsg!!.segment,
                    curReplyMsg!!.type,
                    content,
                    curReplyMsg!!.chase,
                    curReplyMsg!!.category
                )
            )
        }
    }

    /**
     * 教辅卡片
     */
    override suspend fun doReadingGuide(data: ReadingGuideData) {
        // Returns when there is no reply message. The guide is attached only to CommonQuestionCard
        // content, but the event is emitted in every case, with a trailing 0 argument.
        val message = curReplyMsg ?: return
        if (message.content is MessageContent.CommonQuestionCard) {
            var content = message.content
            if (content is MessageContent.CommonQuestionCard) {
                content.readingGuideData = data
            }
            Log.e(TAG, "content ->$content")
        }
        action(
            MessengerEvent.OnReplyMessage(
                message,
                message.svrId,
                message.segment,
                message.type,
                message.content,
                message.chase,
                message.category,
                0
            )
        )

    }

    override suspend fun doTutorialVideo(data: TutorialVideoData) {
        super.doTutorialVideo(data)
        val message = curReplyMsg
        // All three conditions must hold: a reply message exists, its content is a
        // CommonQuestionCard, and viewText is not blank. The video is then set on whichever of
        // QuestionBankCard or AICard the content is.
        if (message != null && message.content is MessageContent.CommonQuestionCard && !data.viewText.isBlank()) {
            val video = MessageContent.TutorialVideo(
                data.viewText,
                data.popularity,
                data.pvalLabel,
                data.calculateType,
                data.label,
                data.cleanQuestion,
                data.calculateLabel
            )
            (message.content as? MessageContent.QuestionBankCard)?.tutorialVideo = video
            (message.content as? MessageContent.AICard)?.tutorialVideo = video
            action(
                MessengerEvent.OnReplyMessage(
                    message,
                    message.svrId,
                    message.segment,
                    message.type,
                    message.content,
                    message.chase,
                    message.category,
                    0
                )
            )
        }
    }

    /**
     * True only when the switch is on, subscription is enabled and the user lacks vipStatus 1. For
     * example, a user with vipStatus 1 gets false, while a null user counts as having no benefit.
     */
    private fun isShowSuperAIFooter(): Boolean {
        val flag = SuperAIConfig.config.superAISwitch && SuperAIConfig.isSubscribeEnable()
        val user = UserManager.currentUser()
        val hasVipBenefit = user != null && user.vipStatus == 1
        Log.e(
            TAG,
            "flag:$flag SubscribeManager.subscribeEnable :${SuperAIConfig.isSubscribeEnable()}, hasVipBenefit:$hasVipBenefit}"
        )
        return flag && !hasVipBenefit
    }

    /**
     * Errors 7 and 8 in the listed scenes return false without base handling. For example, scene
     * "104" with errNo 7 gives false, while scene "91" with errNo 7 goes to super. sceneId is
     * compared as a string.
     */
    override suspend fun handleException(data: ReplyMsgData): Boolean {
        val inScene = listOf("91", "104", "107", "106", "105", "116").contains(sceneId)
        val isIgnoredError = listOf(7, 8).contains(data.errNo)
        if (inScene && isIgnoredError) {
            return false
        }
        return super.handleException(data)
    }

    private suspend fun handleQuestionCardReply(data: ReplyMsgData): MessageContent? {
        // The decode runs outside runCatching, so an exception thrown while decoding is not caught
        // by the failure branch below.
        val decodeQuestion = TextDecoder.decode(data.text)
        Log.i(tag, "decode question: $decodeQuestion")
        // Type 18 parses a CalculatorCard; other types parse a list of question items into a
        // QuestionBankCard. Any exception inside the block leads to the failure branch and a null
        // result.
        return runCatching {
            if (data.type == 18) {
                ServiceLocator.gson.fromJson(
                    decodeQuestion,
                    MessageContent.AICard.CalculatorCard::class.java
                )
            } else {
                // Keeps a course recommendation that arrived before this chunk, since the card is
                // rebuilt from scratch.
                val courseRecommend = if (curReplyMsg!!.content is MessageContent.CommonQuestionCard) {
                    val content = curReplyMsg!!.content as MessageContent.CommonQuestionCard
                    content.courseRecommend
                } else {
                    null
                }
                decodeQuestion
                    .let { converter ->
                        ServiceLocator.gson.fromJson<List<MessageContent.QuestionBankCard.QuestionCardItem>>(
                            converter,
                            object :
                                TypeToken<List<MessageContent.QuestionBankCard.QuestionCardItem>>() {}.type
                        )
                    }.let { cardQuestions ->
                        MessageContent.QuestionBankCard(
                            0,
                            cardQuestions,
                            styleVersion = data.styleVersion
                        ).apply {
                            quality = data.quality
                            // Computed without the feedback state; doReply's QuestionBankCard
                            // branch recomputes the footer from showFreeSuperAIFeedback
                            // afterwards.
                            showSuperAIFooter = isShowSuperAIFooter()
                            //超级AI新样式
                            this.superAiCardStyle = getSuperAIStyle(this)
                            this.courseRecommend = courseRecommend
                            showFreeSuperAIFeedback = _showFreeSuperAIFeedback
                            pvalLabel = data.pvalLabel ?: 0
                        }
                    }
            }
        }.onFailure {
            // On failure it emits a message exception with code 6 and records the message id in a
            // statistics event; doReply then emits no reply.
            Log.e(tag, "decode question error ${it.message}, replyMessage: $data")
            val msg = curReplyMsg!!
            val messageException = MessengerEvent.OnMessageException(
                msg,
                6
            )
            action(messageException)
            Statistics.onNlogStatEvent(
                "DECODE_QUESTION_ERROR",
                "MESSAGE_ID",
                data.id,
                "RC4_KEY",
                Crypto.keys.rc4Key
            )
        }.getOrNull()
    }

    /**
     * Requires the SubjectCard set by handleRecognition; any other content makes the cast throw.
     * textType 3 appends to answer, 2 or 4 to explanation, and other textTypes are ignored. Steps
     * are replaced only by a non-empty list, so an empty list keeps the earlier steps.
     */
    private fun handleSubject(data: ReplyMsgData): MessageContent.AICard.SubjectCard {
        val content = curReplyMsg!!.content as MessageContent.AICard.SubjectCard
        when (data.textType) {
            3 -> {
                content.answer += data.text
            }
            2, 4 -> {
                content.explanation += data.text
            }
        }
        if (!data.steps.isNullOrEmpty()) {
            content.steps = data.steps
        }
        return content
    }

    /**
     * Appends to the existing GPT card when there is one. Otherwise it starts a new card seeded
     * from the cached recognition fields and feedback state, so that card holds only this chunk.
     */
    private fun handleGptCardReply(data: ReplyMsgData): MessageContent.AICard.GptCardMessageContent {
        val content =
            if (curReplyMsg!!.content is MessageContent.AICard.GptCardMessageContent) {
                Log.e(TAG, "handleGptCardReply: curReplyMsg!!.content is AICard.GptCardMessageContent" )
                curReplyMsg!!.content as MessageContent.AICard.GptCardMessageContent }
            else {
                Log.e(
                    TAG,
                    "handleGptCardReply: curReplyMsg!!.content !is AICard.GptCardMessageContent, currentContent=${curReplyMsg!!.content::class.java}"
                )
                MessageContent.AICard.GptCardMessageContent("").also {
                    it.ocrContent = ocrContent
                    it.ocrId = ocrId
                    it.quality = quality
                    it.questionType = questionType
                    it.showFreeSuperAIFeedback = _showFreeSuperAIFeedback
                } }

        content.text += data.text
        return content
    }

    /**
     * Records the OCR-failure statistics, with two extra events for type 15. The card code is a
     * negative value per scene, or askCategory otherwise: scene "105" gives -2002, while scene
     * "91" gives the askCategory, for example 202.
     */
    private fun handleOcrFailedReply(data: ReplyMsgData): MessageContent.OcrFailedCard {
        Statistics.onNlogStatEvent("GUC_015", "picturetype", getPicFrom())
        if (data.type == 15) {
            Statistics.onNlogStatEvent("H8B_027")
            Statistics.onNlogStatEvent("H8B_028")
        }
        return MessageContent.OcrFailedCard(
            when (sceneId) {
                "104" -> -2004
                "105" -> -2002
                "107" -> -2003
                "106" -> -2001
                "116" -> -2007
                else -> askCategory
            }, data.text
        )
    }

    /**
     * Reports the milliseconds elapsed since receiveVerifyTimestamp as a string, for example
     * "1000" one second later.
     */
    private fun dotOcrTime() = GucTracker.logEvent(
        "GUC_014",
        "ocrduration",
        (System.currentTimeMillis() - receiveVerifyTimestamp).toString(),
        "picturetype",
        getPicFrom()
    )

    /**
     * Does nothing without a reply message. solutionType is the card's pvalLabel as text for
     * CommonQuestionCard content and "" for anything else.
     */
    private fun superTrialStatistics() {
        curReplyMsg?.also {

            Statistics.onNlogStatEvent(
                "GUB_153",
                "messageId",
                it.svrId,
                "phototype",
                convertPhotoType(it),
                "solutionType",
                 if(it.content  is MessageContent.CommonQuestionCard) {
                val content = it.content as MessageContent.CommonQuestionCard
                 content.pvalLabel.toString()
            }else "")
        }

    }

    /**
     * 生成回复的
     */
    override fun generateReplyMessage(): Message {
        // Starts the reply as an empty GPT card with type 13 and category 110, the same values
        // handleRecognition uses for its default path.
        val replyMessage = createReplyMessage(
            13,
            MessageContent.AICard.GptCardMessageContent(""),
            110
        )
        return replyMessage
    }

    /**
     * 生成发送的
     */
    override fun generateSendMessage(): Message {
        // The send message has type 5 with the OCR text and askCategory. ocrId is stamped once
        // here, so it stays empty if recognition has not been handled yet.
        return createSendMessage(
            5,
            MessageContent.TextMessageContent(ocrText),
            askCategory
        ).also { it.ocrId = ocrId }
    }

}
