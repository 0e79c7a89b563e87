package tutor

import app.fragment.BaseViewModel
import app.launch.AppPreferences
import com.quadalio.aihomework.data.network.model.AiTutorEnquiry
import java.util.UUID

/**
 * The AI tutor's call: its session and round, its state (one of AiTutorFragment's state codes) and
 * the lines the tutor says in turn (the enquiries of the start configuration).
 */
class AiTutorViewModel : BaseViewModel() {

    /** Whether the call can be held. */
    class Status {
        var hasError = false
    }

    var state = 0
    var isInBackground = false
    val status = Status()
    var sessionId = ""
    var roundId = 0
    var notifyIndex = 0
    val notifyList = ArrayList<AiTutorEnquiry>()

    /** A new call: a session of its own, from its first round, with the tutor's lines; none to say is an error. */
    fun init() {
        sessionId = UUID.randomUUID().toString()
        roundId = 0
        notifyIndex = 0
        notifyList.clear()
        notifyList.addAll(AppPreferences.initConfig?.aiTutorConfig?.aiTutorEnquiry.orEmpty())
        status.hasError = notifyList.isEmpty()
    }
}
