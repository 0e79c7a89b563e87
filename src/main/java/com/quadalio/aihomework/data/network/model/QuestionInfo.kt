/*
 * Groups one question's text, id, answers, hint and type; nothing has a default.
 */
package com.quadalio.aihomework.data.network.model

data class QuestionInfo(
    val question:String,//问题
    val questionId: Int,//问题id
    val answerList: List<AnswerInfo>,//答案列表
    val questionHint: String,//问题解析推荐语
    val type: Int,
)
