package com.quadalio.aihomework.data.database

import com.quadalio.aihomework.data.network.model.StepQClickAcceptData
import app.core.ServiceLocator
import java.io.Serializable

sealed class MessageContent : Serializable {

    /**
     * AICard extends CommonQuestionCard rather than MessageContent directly, so every card here is
     * also a CommonQuestionCard and remains Serializable.
     */
    sealed class AICard : CommonQuestionCard() {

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

        companion object
    }
}
