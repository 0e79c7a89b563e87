package com.quadalio.aihomework.data.database

import app.core.ServiceLocator
import java.io.Serializable

/**
 * Subclasses are Serializable, so every stored field must also be serializable.
 */
abstract class MessageContent: Serializable {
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
    ) : MessageContent()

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
        data class QuestionCardItem(var likes: Int, var dislikes: Int, val similarNum: Int, val answer: String, val question: String, val questionShowType: String, val answerShowType: String, val steps: List<Map<String, Any>> = emptyList(), val eid: String = "", var praise: Int) {
            override fun toString(): String = ServiceLocator.gson.toJson(this)
        }

        // The question currently shown, selected by index among the similar questions
        val currentQuestion: QuestionCardItem
            get() = similars[index]

        override fun toString(): String = ServiceLocator.gson.toJson(this)
    }

}
