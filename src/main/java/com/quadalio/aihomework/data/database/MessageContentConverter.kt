/*
 * Lets Room keep a MessageContent in one text column as JSON and turn it back into the right
 * subtype. Writing serializes the object's runtime class with the shared Gson and adds no type
 * tag, so reading has to infer the subtype. It parses the text into a JSONObject and checks a
 * fixed list of marker keys in order. It then hands the whole string to Gson with the Type paired
 * to the first key found. The key-to-type pairs live in the companion object and are built once;
 * text with none of the keys becomes MessageContent.UnSupportContent.
 */
package com.quadalio.aihomework.data.database

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import app.core.ServiceLocator
import org.json.JSONObject

class MessageContentConverter {


    /**
     * Malformed JSON throws JSONException here rather than falling back to UnSupportContent; only
     * well-formed objects with no known key get the fallback.
     */
    @TypeConverter
    fun fromJsonToMessageContent(json: String?): MessageContent {
        // The JSONObject is used only for key lookups; Gson then parses the original string a
        // second time for the chosen type.
        val jsonObject: JSONObject = JSONObject(json)
        // Branch order is the decoding rule: the first key present wins, and later keys are not
        // checked. For example, a row holding both "message" and "cardList" decodes as
        // RecallCardNew, because the "message" check comes third and the "cardList" check much
        // later.
        val content: MessageContent? = when {
            jsonObject.has(selectGradeContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                selectGradeContentType.second
            )

            jsonObject.has(fasterAnswerCardContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                fasterAnswerCardContentType.second
            )

            jsonObject.has(multiSubjectContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                multiSubjectContentType.second
            )

            jsonObject.has(calculatorCardMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                calculatorCardMessageContentType.second
            )
            jsonObject.has(stepQuoteCardMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                stepQuoteCardMessageContentType.second
            )
            jsonObject.has(subjectCardContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                subjectCardContentType.second
            )

            jsonObject.has(floatCaptureCardContentType.first)->ServiceLocator.gson.fromJson(
                json,
                floatCaptureCardContentType.second
            )

            jsonObject.has(wholePageCardMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                wholePageCardMessageContentType.second
            )

            // Any JSON object with a "category" key and none of the keys checked above decodes as
            // OcrFailedCard, whatever else it holds.
            jsonObject.has(OcrFailedCardMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                OcrFailedCardMessageContentType.second
            )

            jsonObject.has(gptCardMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                gptCardMessageContentType.second
            )

            jsonObject.has(applicationCardMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                applicationCardMessageContentType.second
            )

            jsonObject.has(translateCardMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                translateCardMessageContentType.second
            )

            jsonObject.has(chatPageExampleMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                chatPageExampleMessageContentType.second
            )

            jsonObject.has(linkMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                linkMessageContentType.second
            )

            jsonObject.has(commonCardMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                commonCardMessageContentType.second
            )

            jsonObject.has(imageMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                imageMessageContentType.second
            )

            jsonObject.has(questionBankCardMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                questionBankCardMessageContentType.second
            )

            jsonObject.has(essayCardContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                essayCardContentType.second
            )

            jsonObject.has(webSummaryDetailCardContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                webSummaryDetailCardContentType.second
            )

            jsonObject.has(pdfSummaryCardContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                pdfSummaryCardContentType.second
            )

            jsonObject.has(bookSummaryCardContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                bookSummaryCardContentType.second
            )

            jsonObject.has(americaEssayContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                americaEssayContentType.second
            )

            jsonObject.has(multiImagesSummaryCardContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                multiImagesSummaryCardContentType.second
            )

            // "summaryStatus" is checked after "websiteTitle", "pdfPath", "bookId" and
            // "readingTaskCard", so an object that also carries one of those decodes as that card
            // instead of SummaryDetailCard.
            jsonObject.has(summaryDetailCardContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                summaryDetailCardContentType.second
            )
            jsonObject.has(functionNaviMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                functionNaviMessageContentType.second
            )

            // The "answer" check comes after many others, so a card that also carries one of the
            // earlier keys is decoded as that card, not as PhotoSearchMessageContent.
            jsonObject.has(photoSearchMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                photoSearchMessageContentType.second
            )

            jsonObject.has(aiTutorCardMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                aiTutorCardMessageContentType.second
            )

            jsonObject.has(readingTaskLinkGuideCardMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                readingTaskLinkGuideCardMessageContentType.second
            )

            // "text" is checked last, so any row that also has another marker key is decoded as
            // that other type; a plain text message must carry none of them.
            jsonObject.has(textMessageContentType.first) -> ServiceLocator.gson.fromJson(
                json,
                textMessageContentType.second
            )






            else -> null
        }
        // The else branch yields null when no marker key is present, so such rows decode as
        // UnSupportContent instead of failing.
        return content ?: MessageContent.UnSupportContent
    }

    /**
     * Gson writes the fields of the runtime subclass, and the reader finds the type only through
     * those field names. A new subtype therefore needs a marker key that no earlier branch uses,
     * plus its own branch placed before any branch whose key it also serializes. If the Gson
     * instance drops null fields, a subtype written with its marker field null cannot be
     * recognized on read.
     */
    @TypeConverter
    fun fromMessageContentToJson(content: MessageContent): String {
        return ServiceLocator.gson.toJson(content)
    }

    /**
     * Each pair maps a JSON field name (first) to the reflective Type Gson should build when that
     * field is present (second); the anonymous TypeToken subclasses capture those types.
     * Declaration order here does not matter; only the order of the when branches does.
     */
    companion object {
        val selectGradeContentType = Pair(
            first = "gradeList",
            second = object : TypeToken<MessageContent.SelectGradeCard>() {}.type
        )

        val fasterAnswerCardContentType = Pair(
            first = "openExplanation",
            second = object : TypeToken<MessageContent.AICard.FasterAnswerCard>() {}.type
        )

        /**
         * "message" is a broad name checked third, so any stored content with a message field and
         * no "gradeList" or "openExplanation" key becomes RecallCardNew.
         */
        val multiSubjectContentType = Pair(
            first = "message",
            second = object : TypeToken<MessageContent.RecallCardNew>() {}.type
        )

        val subjectCardContentType = Pair(
            first = "subjectCard",
            second = object : TypeToken<MessageContent.AICard.SubjectCard>() {}.type
        )

        val floatCaptureCardContentType= Pair(
            first = "floatCapture",
            second = object : TypeToken<MessageContent.FloatCaptureCard>() {}.type
        )

         val photoSearchMessageContentType= Pair(
             first = "answer",
             second = object : TypeToken<MessageContent.PhotoSearchMessageContent>() {}.type
         )

        val wholePageCardMessageContentType = Pair(
            first = "pageOcrId",
            second = object : TypeToken<MessageContent.WholePageContent>() {}.type
        )
        val OcrFailedCardMessageContentType = Pair(
            first = "category",
            second = object : TypeToken<MessageContent.OcrFailedCard>() {}.type
        )

        val gptCardMessageContentType = Pair(
            first = "ocrContent",
            second = object : TypeToken<MessageContent.AICard.GptCardMessageContent>() {}.type
        )

        val textMessageContentType = Pair(
            first = "text",
            second = object : TypeToken<MessageContent.TextMessageContent>() {}.type
        )

        val applicationCardMessageContentType = Pair(
            first = "cardList",
            second = object : TypeToken<MessageContent.ApplicationCardMessageContent>() {}.type
        )

        val translateCardMessageContentType = Pair(
            first = "languages",
            second = object : TypeToken<MessageContent.TranslateCardMessageContent>() {}.type
        )

        val chatPageExampleMessageContentType = Pair(
            first = "exampleList",
            second = object : TypeToken<MessageContent.ChatPageExampleMessageContent>() {}.type
        )

        val linkMessageContentType = Pair(
            first = "linkList",
            second = object : TypeToken<MessageContent.LinkMessageContent>() {}.type
        )

        val commonCardMessageContentType = Pair(
            first = "commonList",
            second = object : TypeToken<MessageContent.CommonCardMessageContent>() {}.type
        )

        val imageMessageContentType = Pair(
            first = "localUrl",
            second = object : TypeToken<MessageContent.ImageMessageContent>() {}.type
        )

        val questionBankCardMessageContentType = Pair(
            first = "similars",
            second = object : TypeToken<MessageContent.QuestionBankCard>() {}.type
        )

        val summaryDetailCardContentType = Pair(
            "summaryStatus",
            object : TypeToken<MessageContent.SummaryDetailCard>() {}.type
        )

        val multiImagesSummaryCardContentType = Pair(
            "readingTaskCard",
            object : TypeToken<MessageContent.MultiImagesSummaryCard>() {}.type
        )

        val essayCardContentType = Pair(
            "essayType",
            object : TypeToken<MessageContent.EssayCard>() {}.type
        )

        val webSummaryDetailCardContentType = Pair(
            "websiteTitle",
            object : TypeToken<MessageContent.WebSummaryCard>() {}.type
        )

        val pdfSummaryCardContentType = Pair(
            "pdfPath",
            object : TypeToken<MessageContent.PdfSummaryCard>() {}.type
        )

        val bookSummaryCardContentType = Pair(
            "bookId",
            object : TypeToken<MessageContent.BookSummaryCard>() {}.type
        )
        val functionNaviMessageContentType = Pair(
            "functionNaviDBFlag",
            object : TypeToken<MessageContent.FunctionNaviCard>() {}.type
        )

        val americaEssayContentType = Pair(
            "americaEssayType",
            object : TypeToken<MessageContent.EssayChatCard>() {}.type
        )

        val calculatorCardMessageContentType = Pair(
            first = "calcAnswerList",
            second = object : TypeToken<MessageContent.AICard.CalculatorCard>() {}.type
        )
        val stepQuoteCardMessageContentType = Pair(
            first = "stepIndex",
            second = object : TypeToken<MessageContent.AICard.StepQuoteCard>() {}.type
        )

        /**
         * "costTime" marks AiTutorCard, but it is tested after "answer", so a stored object
         * holding both decodes as PhotoSearchMessageContent.
         */
        val aiTutorCardMessageContentType = Pair(
            first = "costTime",
            second = object : TypeToken<MessageContent.AiTutorCard>() {}.type
        )
        /**
         * Checked after the "readingTaskCard" branch, so an object carrying both keys decodes as
         * MultiImagesSummaryCard.
         */
        val readingTaskLinkGuideCardMessageContentType = Pair(
            first = "readingTaskGuide",
            second = object : TypeToken<MessageContent.ReadingTaskLinkGuideCard>() {}.type
        )
    }
}
