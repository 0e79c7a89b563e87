/*
 * Carries one chat reply as a data class whose fields are all read-only except `type`, which
 * callers may reassign after construction. Constructor defaults fill the text-type, steps, label,
 * style, reanswer and image fields when a caller omits them. The nested TiInfo type and the
 * TEXT_TYPE constants serve the `tinfo` and `textType` fields.
 */
package com.quadalio.aihomework.core.message.messenger

import com.quadalio.aihomework.data.database.ChaseContent
import com.quadalio.aihomework.data.database.MessageContent

/**
 *  ws chat 返回的数据，大多用不到，暂时只取了需要的，需要其他字段随时添加
 * */
data class ReplyMsgData(
    val id: String,
    val askId: String,
    val localMsgId: String,
    val isException: Boolean,
    val errNo: Int,
    val sceneId: Int,
    val segment: Int,
    val text: String,
    @MessageCategory
    var type: Int,
    @MessageCardType
    val category: Int,
    val shortcut: MessageContent.ApplicationCardMessageContent,
    val chase: ChaseContent,
    val language: String,
    val showAnswerSource: Boolean,
    val tinfo: TiInfo?,
    val quality:Int,
    /**
     * text文本消息扩展业务字段
     * 1-普通文本、2-理科解析、3-答案、4-文科解析
     */
    val textType:Int = TEXT_TYPE_NORMAL,
    /**
     * 详细步骤
     */
    val steps:List<MessageContent.AICard.CalculatorCard.Step>?=ArrayList(),
    /**
     * 上文标签
     */
    val pvalLabel: Int? = 0,
    val showReAnswer: Boolean = false,

    /**
     * 数学公式样式版本号
     */
    @StyleVersion
    val styleVersion:Int = 0,

    /**
     * 重新回答类型
     */
    @ReanswerType
    val reanswerType: Int = 0,

    val ansImgInfo: GraphAnsImageInfo? = null
) {
    /**
     * Replaces the generated toString and prints only the listed fields, skipping textType, steps,
     * pvalLabel, styleVersion, reanswerType and ansImgInfo, so any new field must be added here to
     * show up.
     */
    override fun toString(): String {
        return "ReplyMsgData(id='$id', askId='$askId', localMsgId='$localMsgId', isException=$isException, " +
            "errNo=$errNo, sceneId=$sceneId, segment=$segment, text='$text', type=$type, category=$category, " +
            "shortcut=$shortcut, chase=$chase, language='$language', showAnswerSource=$showAnswerSource, " +
            "tinfo=$tinfo, quality=$quality, showReAnswer=$showReAnswer)"
    }

    /**
     * Used only through the nullable `tinfo` field; as a data class it compares by its three
     * values.
     */
    data class TiInfo(val likes: Int, val dislikes: Int, val similarNum: Int)
    companion object{
        /**
         * Codes 1 to 4 match the `textType` documentation, and TEXT_TYPE_NORMAL is the value a
         * constructor call gets when it omits textType.
         */
        const val TEXT_TYPE_NORMAL = 1
        const val TEXT_TYPE_SCIENCE_EXPLANATION = 2
        const val TEXT_TYPE_ANSWER = 3
        const val TEXT_TYPE_LIBERAL_ARTS_EXPLANATION = 4
    }
}
