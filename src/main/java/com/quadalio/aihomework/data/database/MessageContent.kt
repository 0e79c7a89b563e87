package com.quadalio.aihomework.data.database

import app.core.ServiceLocator
import chat.WritingOption
import com.quadalio.aihomework.data.network.model.MessageResP
import com.quadalio.aihomework.data.network.model.StepQClickAcceptData
import java.io.Serializable

/**
 * Serializable so instances can be passed where Java serialization is required; every subclass
 * field must be serializable too.
 */
sealed class MessageContent : Serializable {
    /** The AI model that answered (or is to answer); null when none was chosen. */
    var chatModel: Int? = null

    /** The answer is one of two compared answers. */
    var isCompare: Boolean = false

    /** A writing request's requirement (the writing template it was asked with), when it had one. */
    var writingRequirement: WritingOption? = null

    /** The text the user typed for a writing request, before its requirement was added. */
    var originInputText: String = ""

    companion object {

        /**
         * Shared Gson instance used for both parsing overloads and for card string output.
         */
        private val gson = ServiceLocator.getGson()

        const val CONTENT_TYPE_DEFAULT = "default"
        const val CONTENT_TYPE_OLD_ANSWER = "old_answer"
        const val CONTENT_TYPE_RESULT_CARD = "result_card"
        const val CONTENT_TYPE_STEPS = "steps"
        const val CONTENT_TYPE_RECONSTRUCTION = "reconstruction"
        const val CONTENT_TYPE_CARD_IN_MSG = "card_in_msg"

        const val ANSWER_TYPE_CHECK = "check"
        const val ANSWER_TYPE_SEARCH = "search"
        const val ANSWER_TYPE_GENERATE = "generate"
        const val ANSWER_TYPE_BUBBLE = "bubble"

        const val QUERY_TYPE_TEXT = "text"
        const val QUERY_TYPE_OCR = "ocr"
        const val QUERY_TYPE_ASR = "asr"

        fun parse(
            content: String, type: String,
            questionType: String, answerType: String? = ANSWER_TYPE_GENERATE,
            questionShowType: String? = null, answerShowType: String? = null,
            eid: String? = null,
            id: Long? = null,
            uuid: String? = null,
            cardInMessage: String? = null,
            messageContent: MessageResP? = null
        ): MessageContent {
            // Any exception from Gson or a constructor inside this block falls back to plain text
            // of the raw content, so a malformed payload still yields a displayable message.
            return runCatching {
                // A "check" answer ignores the content type entirely and is read as a correction;
                // a null answerType is not "check" and takes the type-based path.
                if (answerType != ANSWER_TYPE_CHECK) {
                    when (type) {
                        CONTENT_TYPE_DEFAULT -> TextMessageContent(content, questionShowType, answerShowType)
                        CONTENT_TYPE_OLD_ANSWER -> OldAnswerMessageContent(
                            gson.fromJson(
                                content,
                                OldAnswerContent::class.java
                            ), questionShowType, answerShowType
                        )
                        CONTENT_TYPE_RESULT_CARD -> {

                            val card = gson.fromJson(content, ResultContent::class.java)
                            ResultMessageContent(card, eid,questionShowType, answerShowType)
                        }
                        CONTENT_TYPE_STEPS -> StepsMessageContent(
                            gson.fromJson(content, StepsMessageContent::class.java).answer,
                            questionType,
                            questionShowType, answerShowType
                        )
                        // The same JSON is parsed twice, once for its "text" field as the question
                        // and once for its "answer" field, so both must sit at the top level of
                        // one object.
                        CONTENT_TYPE_RECONSTRUCTION -> ReconstructionMessageContent(
                            gson.fromJson(content, TextMessageContent::class.java).text,
                            gson.fromJson(content, StepsMessageContent::class.java).answer,
                            questionType,
                            questionShowType, answerShowType
                        )
                        // Card-in-message content is stored with the same shape as a
                        // reconstruction and produces the same class.
                        CONTENT_TYPE_CARD_IN_MSG -> ReconstructionMessageContent(
                            gson.fromJson(content, TextMessageContent::class.java).text,
                            gson.fromJson(content, StepsMessageContent::class.java).answer,
                            questionType,
                            questionShowType, answerShowType
                        )
                        else -> TextMessageContent(content, questionShowType, answerShowType)
                    }
                } else {
                    gson.fromJson(content, CorrectionMessageContent::class.java)
                }
            }.getOrElse { TextMessageContent(content, questionShowType, answerShowType) }
        }

        /**
         * Serializes whatever subclass is passed; reading it back needs the matching type through
         * the other overload.
         */
        fun parse(messageContent: MessageContent): String {
            return gson.toJson(messageContent)
        }
    }

    data class TextMessageContent(
        var text: String,
        val questionShowType: String? = null,
        val answerShowType: String? = null
    ) : MessageContent() {
        /** The request of an ask that failed, kept to send it again (JSON). */
        var params: String = ""
    }

    data class OldAnswerMessageContent(
        val content: OldAnswerContent,
        val questionShowType: String? = null,
        val answerShowType: String? = null
    ) : MessageContent()

    data class ReconstructionMessageContent(
        val question: String,
        val answer: String,
        val questionType: String,
        val questionShowType: String? = null,
        val answerShowType: String? = null
    ) : MessageContent() {
        /**
         * Any question type other than ocr, text or asr maps to ocr, so queryType is always one of
         * the three QUERY_TYPE values.
         */
        val queryType = when (questionType) {
            QUERY_TYPE_OCR -> QUERY_TYPE_OCR
            QUERY_TYPE_TEXT -> QUERY_TYPE_TEXT
            QUERY_TYPE_ASR -> QUERY_TYPE_ASR
            else -> QUERY_TYPE_OCR
        }

        /**
         * Hashes only question, answer and questionType; the show types are left out, so instances
         * differing only in those still share a hash.
         */
        override fun hashCode(): Int {
            var result = question.hashCode()
            result = 31 * result + answer.hashCode()
            result = 31 * result + questionType.hashCode()
            return result
        }

    }

    data class StepsMessageContent(
        var answer: String,
        val questionType: String,
        val questionShowType: String? = null,
        val answerShowType: String? = null
    ) : MessageContent()

    data class CorrectionMessageContent(
        val content: AnswerStepsContent
    ) : MessageContent()

    data class ResultMessageContent(
        val content: ResultContent,
        val eid: String? = null,
        val questionShowType: String? = null,
        val answerShowType: String? = null
    ) : MessageContent() {
        /**
         * The show types are left out of the hash, while equals still compares them.
         */
        override fun hashCode(): Int {
            var result = content.hashCode()
            result = 31 * result + (eid?.hashCode() ?: 0)
            return result
        }
    }

    data class PhotoSearchMessageContent(
        var text: String = "",
        val showAnswerSource: Boolean,
        var likes: Int,
        var dislikes: Int,
        val similarNum: Int,
        val answer: String,
        val question: String,
        val questionShowType: String,
        val answerShowType: String,
        val steps: List<Map<String, Any?>> = emptyList(),
        val eid: String = ""
    ) : MessageContent() {
        /**
         * Same field order and 31 multiplier as the generated hash; written out so the steps list
         * and default fields are included explicitly.
         */
        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + (if (showAnswerSource) 1 else 0)
            result = 31 * result + likes
            result = 31 * result + dislikes
            result = 31 * result + similarNum
            result = 31 * result + answer.hashCode()
            result = 31 * result + question.hashCode()
            result = 31 * result + questionShowType.hashCode()
            result = 31 * result + answerShowType.hashCode()
            result = 31 * result + steps.hashCode()
            result = 31 * result + eid.hashCode()
            return result
        }

        /**
         * Steps are printed inside quotes although they are a list of maps.
         */
        override fun toString(): String {
            return "PhotoSearchMessageContent(text='$text', showAnswerSource=$showAnswerSource, likes=$likes, dislikes=$dislikes, similarNum=$similarNum, answer='$answer', question='$question', questionShowType='$questionShowType', answerShowType='$answerShowType', steps='$steps', eid='$eid')"
        }
    }

    data class ReadingTaskLinkGuideCard(
        val title: String,
        val content: String,
        val linkList: List<LinkItem>,
        val readingTaskGuide: Boolean = true
    ) : MessageContent() {
        /**
         * Every constructor field takes part in the hash.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + content.hashCode()
            result = 31 * result + linkList.hashCode()
            result = 31 * result + (if (readingTaskGuide) 1 else 0)
            return result
        }

        override fun toString(): String {
            // linkList is printed as JSON rather than through the list's own toString.
            return "ReadingTaskLinkGuideCard(title='$title', content='$content'linkList=${ServiceLocator.getGson().toJson(linkList)})"
        }
    }

    data class LinkItem(
        val id: String,
        val url: String,
        val score: String
    ) : Serializable

    data class RecallCard(
        var text: String,
        var hasMore: Boolean
    ) : MessageContent() {
        /**
         * Empty companion so extension functions can be attached to RecallCard itself.
         */
        companion object {}

        override fun toString(): String {
            return "RecallCard(text=$text, hasMore=$hasMore)"
        }

        /**
         * Matches the generated data-class hash over text and hasMore.
         */
        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + (if (hasMore) 1 else 0)
            return result
        }
    }

    /**
     * Holds the whole network message, so equality and hash follow MessageResP's own equals and
     * hashCode.
     */
    data class RecallCardNew(
        val message: MessageResP,
        var hasMore: Boolean
    ) : MessageContent()

    abstract class CommonQuestionCard(
        var cardID: Int = 0,
        var currentCard: Any? = null,
        var isCloseSteps: Boolean = false,
        var anim: Int = 0,
        var pictureAskPath: String? = null,
        var showType: String? = null,
        var jsonAnswerType: Int = 0,
        var isCorrectFlag: String? = null,
        var geometryInfo: Int = 0
    ) : MessageContent() {
        /** The solution kind the server labelled the answer with. */
        var pvalLabel: Int = 0
        /** The reading task's guide the answer carries, if any. */
        var readingGuideData: Any? = null
    }

    data class TutorialVideo(
        var viewText: String = "",
        var popularity: Int = 0,
        var pvalLabel: Int = 0,
        val calculateType: Int = 0,
        val label: String = "",
        val cleanQuestion: String = "",
        val calculateLabel: String = ""
    ) {
        /**
         * toString serializes the whole object to JSON through the shared Gson instance, so
         * logging or string concatenation yields JSON rather than the data-class default form.
         */
        override fun toString(): String = ServiceLocator.gson.toJson(this)
    }


    /**
     * currentQuestion reads similars[index] directly, so index must stay within 0 until
     * similars.size; an empty similars list or an out-of-range index throws
     * IndexOutOfBoundsException on access.
     */
    data class QuestionBankCard(var index: Int, val similars: List<QuestionCardItem>, var enhanceAIStatus: Int = 0, var styleVersion: Int = 0): CommonQuestionCard() {
        data class QuestionCardItem(var likes: Int, var dislikes: Int, val similarNum: Int, val answer: String, val question: String, val questionShowType: String, val answerShowType: String, val steps: List<Map<String, Any>> = emptyList(), val eid: String = "", var praise: Int) : Serializable {
            override fun toString(): String = ServiceLocator.gson.toJson(this)
        }

        // The question currently shown, selected by index among the similar questions
        val currentQuestion: QuestionCardItem
            get() = similars[index]

        override fun toString(): String = ServiceLocator.gson.toJson(this)
    }


    /**
     * AICard extends CommonQuestionCard rather than MessageContent directly, so every card here is
     * also a CommonQuestionCard and remains Serializable.
     */
    sealed class AICard : CommonQuestionCard() {

        /** The recognised question text; also the key that tells a stored GPT card (MessageContentConverter). */
        var ocrContent: String = ""

        data class GptCardMessageContent(
            var text: String,
        ) : AICard() {
            override fun toString(): String {
                // toString returns the card as JSON from the shared Gson instance rather than the
                // data-class default, so any caller storing or logging it gets JSON text.
                return ServiceLocator.gson.toJson(this)
            }
        }

        data class StepQuoteCard(
            var explanation: String,
            var step: StepQClickAcceptData.Step?,
            var stepIndex: Int,
            var text: String,
            var stepReplyMsgId: String,
            var answerIndex: Int
        ) :
            AICard() {
        }

        data class FasterAnswerCard(
            var answer: String = "",  // 收到的答案
            var openExplanation: Int = 0,  // 是否请求解析
            var explanation: String = "", // 解析
            var explanationStatus: Int = 0, // 解析状态
            var explanationError: Int = 0,
            var explanationSegment: Int = 1000,
            var explanationRenderFinished: Int = 0// 解析是否渲染完成
        ) : AICard()

        data class SubjectCard(
            var answer: String,
            var explanation: String,
            var showStyle: Int,
            val subjectCard: Int = 1,
            var steps: List<CalculatorCard.Step>
        ) : AICard() {
            override fun toString(): String {
                return ServiceLocator.gson.toJson(this)
            }

            companion object {
                // showStyle 显示样式
                const val SHOW_STYLE1 = 1
                const val SHOW_STYLE2 = 2
            }
        }

        data class CalculatorCard(val calcAnswerList: List<Map<String, Any?>>) : AICard() {
            /** The answer shown. */
            var index: Int = 0

            class Step : LinkedHashMap<String, Any?>()
        }

        companion object
    }

    // The cards below are told apart when read back by their marker field (MessageContentConverter).

    data class SelectGradeCard(val gradeList: List<GradeItem>, val questionContent: String = "") : MessageContent() {
        data class GradeItem(val gradeId: Int, val gradeName: String) : Serializable
    }

    data class FloatCaptureCard(val floatCapture: Int = 1, val tips: String = "", val triggerType: Int = 0) : MessageContent() {
        companion object {
            /** The page's trigger code as reported; the two use the same codes. */
            fun convertFrom(from: Int): Int = from
        }
    }

    data class WholePageContent(val pageOcrId: String, val originUrl: String = "") : MessageContent()

    data class OcrFailedCard(val category: Int) : MessageContent()

    data class ApplicationCardMessageContent(val cardList: List<Map<String, Any?>>) : MessageContent()

    data class TranslateCardMessageContent(val languages: List<String>) : MessageContent()

    data class ChatPageExampleMessageContent(val exampleList: List<ExampleItem>, val intro: String = "") : MessageContent() {
        data class ExampleItem(val sceneName: String, val ask: String, val reply: String) : Serializable
    }

    data class LinkMessageContent(val linkList: List<LinkItem>) : MessageContent()

    data class CommonCardMessageContent(val commonList: List<Map<String, Any?>>) : MessageContent()

    data class ImageMessageContent(val localUrl: String) : MessageContent()

    /**
     * A photo summary's card: the state (0 uploading, 1 summarising, 2 done, 3 and 4 an upload
     * failed, 5 the summary failed), the summary, the photos, the progress and the suggested questions.
     */
    data class SummaryDetailCard(
        var summaryStatus: Int = 0,
        var summaryContent: String = "",
        val imgs: List<String> = emptyList(),
        var process: Int = 0,
        var guideList: List<String> = emptyList(),
        val taskId: String = "",
        var docId: String = "",
    ) : MessageContent()

    /**
     * Several photos' summary card (a reading task or a multiple-page summary): the photos, the
     * state (0 uploading, 1 summarising, 2 done, 3 and 4 an upload failed, 5 the summary failed),
     * the progress, the summary and its suggested questions.
     */
    data class MultiImagesSummaryCard(
        var summaryStatus: Int = 0,
        var summaryContent: String = "",
        val imgs: List<String> = emptyList(),
        var process: Int = 0,
        var guideList: List<String> = emptyList(),
        val taskId: String = "",
        var docId: String = "",
        val summaryType: Int = 0,
        val readingTaskCard: Int = 1,
    ) : MessageContent()

    /** A corrected essay's card: its type, the essay's server id and the correction's detail. */
    data class EssayCard(val essayType: String, val serverId: String = "", var detail: com.google.gson.JsonObject? = null) : MessageContent() {
        // Gson's JsonObject is not Serializable: Java serialization carries the detail as its JSON text.
        private fun writeObject(out: java.io.ObjectOutputStream) {
            out.defaultWriteObject()
            out.writeObject(detail?.toString())
        }

        private fun readObject(input: java.io.ObjectInputStream) {
            input.defaultReadObject()
            detail = (input.readObject() as String?)?.let { com.google.gson.JsonParser.parseString(it).asJsonObject }
        }

        private companion object {
            val serialPersistentFields = arrayOf(
                java.io.ObjectStreamField("essayType", String::class.java),
                java.io.ObjectStreamField("serverId", String::class.java)
            )
        }
    }

    /**
     * A web or YouTube link's summary card: the link and its title, the summary's state
     * (0 asked, -8 streaming, -1 done, -2 network error, -3 timed out, others the server's error
     * number), the summary text as it streams and the follow-up questions the server suggests.
     */
    /** A question asked with pictures added to it: the pictures' addresses on the server and their question types. */
    data class AddInfoMessageContent(val text: String = "", val imgList: List<AddInfo> = emptyList()) : MessageContent() {
        data class AddInfo(val imgUrl: String, val questionType: Int) : Serializable
    }

    data class WebSummaryCard(
        val url: String = "",
        val websiteTitle: String = "",
        val cardTitle: String = "",
        var summaryStatus: Int = 0,
        var text: String = "",
        var docId: String = "",
        var guideList: List<String> = emptyList(),
        val taskId: String = "",
        val host: String = "",
        val fileName: String = "",
    ) : MessageContent()

    /**
     * A PDF's summary card: the file and, once uploaded, its address and document, the summary's
     * state (-4 uploading, 0 asked, -8 streaming, -1 done, -3 timed out, -5 upload failed, others the
     * server's error number), the summary text as it streams and the suggested follow-up questions.
     */
    data class PdfSummaryCard(
        val pdfPath: String = "",
        var pdfUrl: String? = null,
        val pdfName: String = "",
        var process: Int = 0,
        val pageCount: Int = 0,
        var summaryStatus: Int = -4,
        var text: String = "",
        var docId: String = "",
        val taskId: String = "",
        var guideList: List<String> = emptyList(),
        val summaryContent: String = "",
    ) : MessageContent()

    /** A book's chat card: the book, its author, date and cover, and the questions the page suggests about it. */
    data class BookSummaryCard(
        val bookId: String = "",
        val bookName: String = "",
        val author: String = "",
        val date: String = "",
        val cover: String = "",
        val guideList: List<String> = emptyList(),
    ) : MessageContent()

    data class FunctionNaviCard(val functionNaviDBFlag: Int = 1, val items: List<FunctionNaviItem> = emptyList()) : MessageContent() {
        /** One entry of the chat's function bar: its ask kind, name, icon and whether it is the home page's guide. */
        data class FunctionNaviItem(val type: Int, val name: String, val icon: String, val isHomeGuide: Int) : Serializable
    }

    data class EssayChatCard(val americaEssayType: String) : MessageContent()

    data class AiTutorCard(val costTime: Long) : MessageContent()

    /** Stored content that no card type claims; it shows nothing. */
    object UnSupportContent : MessageContent()

    // Answer bodies parsed from the server's JSON as they come, every field kept.
    class OldAnswerContent : LinkedHashMap<String, Any?>()

    class ResultContent : LinkedHashMap<String, Any?>()

    class AnswerStepsContent : LinkedHashMap<String, Any?>()
}
