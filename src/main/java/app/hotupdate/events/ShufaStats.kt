package app.hotupdate.events

import app.push.PushHomeIndex
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The front-end hot update's download events, as one flow for whoever follows them; each event's
 * path is its kind and message.
 */
object ShufaStats {

    val eventFlow = MutableSharedFlow<PushHomeIndex>(extraBufferCapacity = 16)

    suspend fun emitDownloadStartEvent() {
        EmitDownloadStartEvent("download start").emit()
    }

    suspend fun emitDownloadErrorEvent(message: String) {
        EmitDownloadErrorEvent("download error: $message").emit()
    }

    suspend fun emitDownloadCancelEvent(message: String) {
        EmitDownloadCancelEvent("download cancel: $message").emit()
    }
}
