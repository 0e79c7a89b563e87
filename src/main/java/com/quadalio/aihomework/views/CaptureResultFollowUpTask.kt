package com.quadalio.aihomework.views

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** Coroutine block that hands [json] to the sheet's follow-up result handler. */
fun followUpResultTask(sheet: CaptureResultBottomSheet, json: JSONObject): suspend CoroutineScope.() -> Unit = {
    sheet.handleFollowUpResult(json)
}
