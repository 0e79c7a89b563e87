package util

import tutor.audio.IDLE
import tutor.audio.INITIALIZED
import tutor.audio.PAUSED
import tutor.audio.PLAYBACK_COMPLETED
import tutor.audio.STARTED
import tutor.audio.STOPPED

/** The names of a tutor clip player's states, for its logs. */
object StateNames {
    fun describeState(state: Int): String = when (state) {
        IDLE -> "IDLE"
        INITIALIZED -> "INITIALIZED"
        STARTED -> "STARTED"
        PAUSED -> "PAUSED"
        STOPPED -> "STOPPED"
        PLAYBACK_COMPLETED -> "PLAYBACK_COMPLETED"
        else -> "UNKNOWN($state)"
    }
}
