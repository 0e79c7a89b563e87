/*
 * Holds the parameters of a chat regenerate request and flattens them into a string-keyed map for
 * sending. The eleven non-nullable fields are always written under the key names kept in the
 * companion object. targetModel and resolutionStrategy are added only when they are set and
 * non-negative. Most fields are var, and toRequestParams reads them at call time, so changes made
 * before the call show up in the map.
 */
package com.quadalio.aihomework.data.network.model

import java.util.HashMap

/**
 * 重新生成请求参数
 * @param resendId 根据上文会话，自动定位问题
 * @param msgCategory 消息类别
 * @param msgId 服务端message的id
 * @param localMsgId 消息的唯一id
 * @param presetId 预设id
 * @param resendType 重发方式
 * @param  targetModel 目标模型，小于0时不传
 * @param  resolutionStrategy 使用资源策略，小于0时不传
 * @param  reEditAskMsgId 追问ask消息id
 * @param  reEditReplyMsgId 追问reply消息id
 * @param  reEditGraphDesc 追问文本
 */
data class ChatReGenerateRequest(
    val msgId: String,
    val resendId: String,
    val msgCategory: Int,
    val localMsgId: String,
    val presetId: Int,
    var resendType: Int,
    var reEditAskMsgId: String = "",
    var reEditReplyMsgId: String = "",
    var reEditGraphDesc: String = "",
    var fasterAnswer: Int = 0,
    var reanswerType: Int = 0,
    var targetModel: Int? = null,
    var resolutionStrategy: Int? = null,
) {
    /**
     * Map keys used by toRequestParams, each spelled like its property. Renaming a property does
     * not change the key it is sent under.
     */
    companion object {
        const val PARAM_NAME_MSG_ID = "msgId"
        const val PARAM_NAME_RESEND_ID = "resendId"
        const val PARAM_NAME_CATEGORY = "msgCategory"
        const val PARAM_NAME_LOCAL_MSG_ID = "localMsgId"
        const val PARAM_NAME_PRESET_ID = "presetId"
        const val PARAM_RESEND_TYPE = "resendType"
        const val PARAMS_RE_EDIT_ASK_MSG_ID = "reEditAskMsgId"
        const val PARAMS_RE_EDIT_REPLY_MSG_ID = "reEditReplyMsgId"
        const val PARAMS_RE_EDIT_GRAPH_DESC = "reEditGraphDesc"
        const val PARAMS_FASTER_ANSWER = "fasterAnswer"
        const val PARAMS_RE_ANSWER_TYPE = "reanswerType"
    }

    /**
     * Builds a new map on each call. Empty re-edit strings and zero defaults are still sent,
     * unlike the two nullable fields.
     */
    fun toRequestParams(): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            Pair(PARAM_NAME_MSG_ID, msgId),
            Pair(PARAM_NAME_RESEND_ID, resendId),
            Pair(PARAM_NAME_CATEGORY, msgCategory),
            Pair(PARAM_NAME_LOCAL_MSG_ID, localMsgId),
            Pair(PARAM_NAME_PRESET_ID, presetId),
            Pair(PARAM_RESEND_TYPE, resendType),
            Pair(PARAMS_RE_EDIT_ASK_MSG_ID, reEditAskMsgId),
            Pair(PARAMS_RE_EDIT_REPLY_MSG_ID, reEditReplyMsgId),
            Pair(PARAMS_RE_EDIT_GRAPH_DESC, reEditGraphDesc),
            Pair(PARAMS_FASTER_ANSWER, fasterAnswer),
            Pair(PARAMS_RE_ANSWER_TYPE, reanswerType),
        ).apply {
            // A null or negative value leaves the key out. For example, targetModel = -1 omits it,
            // while 0 puts 0.
            targetModel?.takeIf { it >= 0 }?.let {
                put("targetModel", it)
            }
            // Follows the same null-or-negative rule as targetModel above.
            resolutionStrategy?.takeIf { it >= 0 }?.let {
                put("resolutionStrategy", it)
            }
        }
    }
}
