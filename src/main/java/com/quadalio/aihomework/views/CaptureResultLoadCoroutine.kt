/*
 * Wraps one call to the sheet's loadCaptureResult as a suspend lambda, passing the payload, the
 * refresh flag and null.
 */
package com.quadalio.aihomework.views

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class CaptureResultLoadCoroutine(
    val sheet: CaptureResultBottomSheet,
    val payload: JSONObject,
    val refresh: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        this.sheet.loadCaptureResult(this.payload, this.refresh, null)
    }
}
