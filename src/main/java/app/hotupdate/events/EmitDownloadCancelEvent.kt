/*
 * Wraps a message in PushHomeIndex and emits it on ShufaStats.eventFlow.
 */
package app.hotupdate.events

import app.push.PushHomeIndex

class EmitDownloadCancelEvent(private val message: String) {
    suspend fun emit() {
        ShufaStats.eventFlow.emit(PushHomeIndex(message))
    }
}
