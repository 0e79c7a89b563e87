/*
 * Emits the tag with the values the Ref holders contain when emit runs, not at construction.
 */
package app.hotupdate.events

import app.push.PushHomeIndex
import kotlin.jvm.internal.Ref

class EmitShaResultEvent(private val tag: String, private val version: Ref.IntRef, private val name: Ref.ObjectRef<String>) {
    suspend fun emit() {
        ShufaStats.eventFlow.emit(PushHomeIndex(tag, version.element, name.element))
    }
}
