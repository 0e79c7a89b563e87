package com.quadalio.aihomework.views

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** Coroutine block that hands [json] to the sheet's result handler. */
fun resultTask(sheet: CaptureResultBottomSheet, json: JSONObject): suspend CoroutineScope.() -> Unit = {
    sheet.handleResult(json)
}
