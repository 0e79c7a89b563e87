/*
 * Suspending extension that passes captured JSON data straight to processResult.
 */
package com.quadalio.aihomework.views

import org.json.JSONObject

suspend fun CaptureResultBottomSheet.captureResult(data: JSONObject?) {
    processResult(data)
}
