/*
 * Navigation directions for the text chat action. actionId picks the action, and each read of
 * arguments builds a fresh Bundle holding sessionId, sessionType and fromHistory. Only sessionId
 * comes from the caller, and the other two values are fixed. As a result, equals, hashCode and
 * toString in practice differ between instances only by sessionId.
 */
package app.navigation.action

import android.os.Bundle
import com.quadalio.aihomework.R
import androidx.navigation.NavDirections

class ActionTextChatFragmentArgs(
    val sessionId: String,
) : NavDirections {
    /**
     * A fixed constant, not a constructor parameter, so every instance sends -99999.
     */
    val sessionType: Int = -99999
    val fromHistory: Boolean = false

    override val actionId: Int get() = R.id.action_text_chat_fragment

    override val arguments: Bundle get() = Bundle().apply {
        putString("sessionId", this@ActionTextChatFragmentArgs.sessionId)
        putInt("sessionType", this@ActionTextChatFragmentArgs.sessionType)
        putBoolean("fromHistory", this@ActionTextChatFragmentArgs.fromHistory)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionTextChatFragmentArgs) return false

        if (sessionId != other.sessionId) return false
        if (sessionType != other.sessionType) return false
        return fromHistory == other.fromHistory
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        // This uses the usual 31-multiplier fold: the sessionId hash, then sessionType, then 1 or
        // 0 for fromHistory.
        result = 31 * result + sessionType
        result = 31 * result + (if (fromHistory) 1 else 0)
        return result
    }

    /**
     * The printed name leaves out the "Args" suffix of the class.
     */
    override fun toString(): String =
        "ActionTextChatFragment(" +
            "sessionId=$sessionId, " +
            "sessionType=$sessionType, " +
            "fromHistory=$fromHistory)"
}
