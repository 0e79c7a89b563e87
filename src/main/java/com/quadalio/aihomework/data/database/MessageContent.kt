package com.quadalio.aihomework.data.database

import app.core.ServiceLocator
import com.quadalio.aihomework.data.network.model.MessageResP
import java.io.Serializable

/**
 * Serializable so instances can be passed where Java serialization is required; every subclass
 * field must be serializable too.
 */
sealed class MessageContent : Serializable {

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
    ) : MessageContent()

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
    )

    data class RecallCard(
        var text: String,
        var hasMore: Boolean
    ) : MessageContent() {
        /**
         * Empty companion so extension functions can be attached to RecallCard itself.
         */
        companion object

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

}
