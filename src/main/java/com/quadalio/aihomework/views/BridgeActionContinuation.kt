/*
 * Builds a suspend block that maps a bridge action name to the matching sheet call, keeps that
 * call's JSON result, then switches to the main dispatcher to pass the action, result, JS callback
 * and Kotlin callback to dispatchBridgeResult. Unknown action names give a null result but are
 * still dispatched.
 */
package com.quadalio.aihomework.views

import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Runs a JS bridge action on the sheet, then hands its result over on the main thread.
fun handleBridgeAction(
    action: String,
    callback: (JSONObject?) -> Unit,
    params: JSONObject,
    jsCallback: JsCallback,
    sheet: CaptureResultBottomSheet
): suspend CoroutineScope.() -> Unit = {
    val json: JSONObject? = when (action) {
        "core_pageInitiated" -> sheet.pageInitiated()
        "core_changeQuestionTab" -> {
            sheet.changeQuestionTab(params)
        }

        "core_getExplanationContent" -> {
            // The false flag marks a first load; core_reGenerateExplanation calls this same method
            // with true.
            sheet.getExplanationContent(params, false)
        }

        "core_reanswer" -> sheet.reanswer(params, true, null)
        "core_reGenerateExplanation" -> sheet.getExplanationContent(params, true)
        "core_reGenerate" -> sheet.reGenerate(params)
        "core_reSend" -> sheet.reSend(params)
        "core_sendChaseMessage" -> sheet.sendChaseMessage(params)
        "core_renderMessageFinished" -> sheet.renderMessageFinished(params)
        "core_renderMessageExplanationFinished" -> sheet.renderMessageExplanationFinished(params)
        "core_stopReply" -> sheet.stopReply(params)
        "core_stopExplanationReply" -> sheet.stopExplanationReply(params)
        "core_praiseMessage" -> sheet.praiseMessage(params)
        "core_copyMessageContent" -> {
            sheet.copyMessageContent(params)
        }

        else -> null
    }
    withContext(Dispatchers.Main) {
        // The sheet calls run on whatever dispatcher launched this block, but the result is always
        // delivered on the main thread.
        dispatchBridgeResult(action, json, jsCallback, callback)
    }
}
