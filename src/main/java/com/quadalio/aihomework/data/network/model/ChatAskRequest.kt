/*
 * Turns one chat ask request into the flat key-value map that goes out on the network.
 * ChatAskRequest holds every field a caller may set, and each optional field has a default that
 * means unset: an empty string, zero or null. toRequestParams always writes a few keys and adds
 * the rest only when their value differs from that default, so the map carries just what the
 * caller filled in. Many fields are var, so callers may change them before calling
 * toRequestParams, which reads their current values each time. The companion object holds the key
 * names.
 */
package com.quadalio.aihomework.data.network.model

import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import app.core.ServiceLocator
import java.io.File

/**
 * As a data class, equals, hashCode and copy cover every constructor field, including the File in
 * img.
 */
data class ChatAskRequest(
    val localMsgId: String,
    var msgCategory: Int,
    val sceneId: Int,  //场景id
    val sessionId: String? = null, //会话id
    val filePath: String? = null,
    var content: String = "",
    val shortcutId: Int = 0,
    var transTo: String = "",     //翻译
    var ocrId: String = "",
    val chaseMsgId: String = "", //追问的消息id
    val chaseReplyMsgId: String = "",
    val chaseType: Int = 0, //提问分类
    var imgBase64: String = "",
    val similarEid: String = "",
    val questionRegion: IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle? = null,
    var reeditMsgType: Int? = null,
    var docId: String = "",
    var openEnhanceAI: Int = 0,  //增强版
    var img: File?=null,
    var transOcrRes: String = "",
    var stepIndex: Int = 0,   //单步骤参数
    var answerIndex: Int = 0, //单步骤参数
    var stepReplyMsgId: String = "",
    var reEditAskMsgId: String = "",  //改图追问的  askMsgId
    var reEditReplyMsgId: String = "",  //  改图追问的  replyMsgId
    var reEditGraphDesc: String = "",   // 改图描述
    var guideMsgId: Int = 0,
    var fasterAnswer: Int = 0,
    var preCheckQuestionType: Int = 0,
    var usefreeChance: Int = 0,
    var targetModel: Int? = null,
    var resolutionStrategy: Int? = null,
    val lastMsgId: String? = null,
    val lastMsgCategory: Int? = null,
    val isFeedbackMsg: Int? = null,

    ) {
    @Suppress("ComplexMethod")
    fun toRequestParams(): HashMap<String, @JvmSuppressWildcards Any> {
        val params = HashMap<String, Any>()

        // These three keys go into every map, whatever their values; sceneId is sent under the key
        // presetId.
        params[PARAM_NAME_LOCAL_ID] = this.localMsgId
        params[PARAM_NAME_CATEGORY] = this.msgCategory

        params[PARAM_NAME_PRESET_ID] = this.sceneId

        // The File object itself goes into the map, not its path or bytes, so whatever consumes
        // the map must accept File values.
        img?.let {
            params[PARAM_IMG] = it
        }

        // isNotBlank also drops whitespace-only text, so a content of "  " sends no content key.
        if (content.isNotBlank()) {
            params[PARAM_NAME_CONTENT] = this.content
        }

        // Only positive ids are sent: -1 and 0 are both dropped.
        if (shortcutId > 0) {
            params[PARAM_NAME_SHORTCUT_ID] = shortcutId
        }

        if (transTo.isNotBlank()) {
            params[PARAM_NAME_TRANS_TO] = transTo
        }

        if(ocrId.isNotBlank()){
            params[PARAM_NAME_OCR_ID] = ocrId
        }

        if (chaseMsgId.isNotBlank()) {
            params[PARAM_NAME_CHASE_ID] = chaseMsgId
        }

        if (chaseReplyMsgId.isNotBlank()) {
            params[PARAM_NAME_CHASE_REPLY_ID] = chaseReplyMsgId
        }

        // Unlike shortcutId, any non-zero value is sent here, negatives included.
        if (chaseType != 0) {
            params[PARAM_NAME_CHASE_TYPE] = chaseType
        }

        if (imgBase64.isNotBlank()) {
            params[PARAM_IMG_BASE_64] = imgBase64
        }

        if (similarEid.isNotBlank()) {
            params[PARAM_SIMILAR_EID] = similarEid
        }

        // Gson turns the rectangle into a JSON string, so the map holds a String and not the
        // object.
        if (questionRegion != null) {
            params[PARAM_POS_RECTANGLE] = ServiceLocator.getGson().toJson(questionRegion)
        }

        // The check is for null, not zero, so a reeditMsgType of 0 is still sent.
        reeditMsgType?.let {
            params[PARAM_REEDIT_MESSAGE_TYPE] = it
        }

        if (docId.isNotBlank()) {
            params[PARAM_DOC_ID] = docId
        }

        if (openEnhanceAI != 0) {
            params[PARAM_ENHANCE_AI] = openEnhanceAI
        }

        if (transOcrRes.isNotBlank()) {
            params[PARAMS_TRAN_OCR_RES] = transOcrRes
        }

        if (usefreeChance != 0) {
            params[PARAMS_USE_FREE_CHANCE] = usefreeChance
        }

        // fasterAnswer and stepIndex are sent even at their default of 0.
        params[PARAMS_FASTER_ANSWER] = fasterAnswer

        params[PARAMS_STEP_INDEX] = stepIndex

        if (stepReplyMsgId.isNotBlank()) {
            params[PARAMS_STEP_REPLY_MSG_ID] = stepReplyMsgId
        }

        //改图追问参数

        if (reEditAskMsgId.isNotBlank()) {
            params[PARAMS_RE_EDIT_ASK_MSG_ID] = reEditAskMsgId
        }
        if (reEditReplyMsgId.isNotBlank()) {
            params[PARAMS_RE_EDIT_REPLY_MSG_ID] = reEditReplyMsgId
        }

        if (reEditGraphDesc.isNotBlank()) {
            params[PARAMS_RE_EDIT_GRAPH_DESC] = reEditGraphDesc
        }

        // answerIndex, guideMsgId and preCheckQuestionType are likewise sent even at 0.
        params[PARAMS_STEP_ANSWER_INDEX] = answerIndex

        params[PARAMS_GUIDE_MSG_ID] = this.guideMsgId

        params[PARAMS_PRECHECK_QUESTION_TYPE] = this.preCheckQuestionType


        // Because filePath is a val, isNullOrBlank lets the compiler treat it as a non-null String
        // on the next line.
        if (!filePath.isNullOrBlank()) {
            params[FILE_PATH] = this.filePath
        }

        // Null and negative values are dropped, while 0 is kept: targetModel -1 sends nothing and
        // targetModel 0 sends 0. resolutionStrategy below follows the same rule.
        targetModel?.takeIf { it >= 0 }?.let {
            params[PARAMS_TARGET_MODEL] = it
        }

        resolutionStrategy?.takeIf { it >= 0 }?.let {
            params[PARAMS_RESOLUTION_STRATEGY] = it
        }
        // These three are sent whenever they are non-null, so an empty lastMsgId still adds the
        // key.
        lastMsgId?.let {
            params[LAST_MSG_ID] = it
        }
        lastMsgCategory?.let {
            params[LAST_MSG_CATEGORY] = it
        }

        isFeedbackMsg?.let {
            params[IS_FEEDBACK_MSG] = it
        }

        // A new map is built on each call, so later changes to the var fields do not alter maps
        // already returned.
        return params
    }

    /**
     * Only some fields are printed: content, imgBase64, img and the re-edit and step fields are
     * left out.
     */
    override fun toString(): String {
        return "ChatAskRequest(localMsgId='$localMsgId', msgCategory=$msgCategory, sceneId=$sceneId, filePath=${filePath}shortcutId=$shortcutId, transTo='$transTo', ocrId='$ocrId', chaseMsgId='$chaseMsgId', chaseReplyMsgId='$chaseReplyMsgId', chaseType=$chaseType, reeditMsgType=$reeditMsgType, docId='$docId', openEnhanceAI=$openEnhanceAI, preCheckQuestionType=$preCheckQuestionType, )"
    }

    /**
     * These strings are the exact keys written into the map, so changing one changes the key sent
     * for that field.
     */
    companion object{
        // param names
        const val PARAM_NAME_LOCAL_ID = "localMsgId"
        const val PARAM_NAME_CATEGORY = "msgCategory"
        /**
         * The key for the sceneId field.
         */
        const val PARAM_NAME_PRESET_ID = "presetId"
        const val PARAM_NAME_CONTENT = "content"
        const val PARAM_NAME_SHORTCUT_ID = "shortcutId"
        const val PARAM_NAME_TRANS_TO = "transTo"
        const val PARAM_NAME_OCR_ID = "ocrId"
        const val PARAM_NAME_CHASE_ID = "chaseMsgId"
        const val PARAM_NAME_CHASE_REPLY_ID = "chaseReplyMsgId"
        const val PARAM_NAME_CHASE_TYPE = "chaseType"
        const val PARAM_IMG_BASE_64 = "imgBase64"
        const val PARAM_SIMILAR_EID = "similarEid"
        const val PARAM_POS_RECTANGLE = "questionRegion"
        const val PARAM_REEDIT_MESSAGE_TYPE = "reeditMsgType"
        const val PARAM_DOC_ID = "docId"
        const val PARAM_ENHANCE_AI = "openEnhanceAI"
        const val PARAM_IMG = "img"
        const val PARAMS_TRAN_OCR_RES = "transOcrRes"
        /**
         * The key reads useFreeChance, while the field it carries is usefreeChance.
         */
        const val PARAMS_USE_FREE_CHANCE = "useFreeChance"
        const val PARAMS_STEP_INDEX = "stepIndex"  //单步骤参数
        const val PARAMS_FASTER_ANSWER = "fasterAnswer"  //指定是否加速回答
        const val PARAMS_STEP_ANSWER_INDEX = "answerIndex"  //单步骤参数
        const val PARAMS_STEP_REPLY_MSG_ID = "stepReplyMsgId"
        const val PARAMS_RE_EDIT_ASK_MSG_ID = "reEditAskMsgId"       //改图追问的  askMsgId
        const val PARAMS_RE_EDIT_REPLY_MSG_ID = "reEditReplyMsgId" //改图追问的回复id
        const val PARAMS_RE_EDIT_GRAPH_DESC = "reEditGraphDesc"     //图描述
        const val PARAMS_GUIDE_MSG_ID = "guideMsgId"
        const val PARAMS_PRECHECK_QUESTION_TYPE = "preCheckQuestionType"
        const val PARAM_SESSION_ID = "sessionId"

        const val FILE_PATH = "filePath"

        const val PARAMS_TARGET_MODEL = "targetModel"

        const val PARAMS_RESOLUTION_STRATEGY = "resolutionStrategy"

        const val LAST_MSG_ID = "lastMsgId"
        const val LAST_MSG_CATEGORY = "lastMsgCategory"
        const val IS_FEEDBACK_MSG = "isFeedbackMsg"
    }
}
