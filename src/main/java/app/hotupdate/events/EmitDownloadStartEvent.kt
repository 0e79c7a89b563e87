/*
 * Publishes its message as a PushHomeIndex on ShufaStats.eventFlow.
 */
package app.hotupdate.events

import app.push.PushHomeIndex

class EmitDownloadStartEvent(private val message: String) {
    suspend fun emit() {
        ShufaStats.eventFlow.emit(PushHomeIndex(message))
    }
}
