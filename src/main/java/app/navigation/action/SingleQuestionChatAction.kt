/*
 * Carries a session id, a session type, a history flag and an optional PhotoChatAskArgs through a
 * fixed navigation action. Each read of arguments writes all four values into a new Bundle under
 * their own names. All four fields take part in equals and hashCode.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.PhotoChatAskArgs
import androidx.navigation.NavDirections
import java.io.Serializable

class SingleQuestionChatAction(
    val sessionId: String,
    val sessionType: Int,
    val fromHistory: Boolean,
    val askArgs: PhotoChatAskArgs?
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_singleQuestionChatFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch is chosen from the class, not the value, so a null askArgs is still
            // written as a null entry under "askArgs". If neither interface matches, "askArgs" is
            // left out, but the three plain values below are still written.
            if (Parcelable::class.java.isAssignableFrom(PhotoChatAskArgs::class.java)) {
                result.putParcelable("askArgs", this.askArgs as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PhotoChatAskArgs::class.java)) {
                result.putSerializable("askArgs", this.askArgs as Serializable?)
            }
            // Bundle entries are looked up by key, so the order of these puts does not matter to
            // the reader.
            result.putString("sessionId", this.sessionId)
            result.putInt("sessionType", this.sessionType)
            result.putBoolean("fromHistory", this.fromHistory)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SingleQuestionChatAction

        if (sessionId != other.sessionId) return false
        if (sessionType != other.sessionType) return false
        if (fromHistory != other.fromHistory) return false
        if (askArgs != other.askArgs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + sessionType
        result = 31 * result + (if (fromHistory) 1 else 0)
        // A null askArgs adds 0. For example, if sessionId hashes to 5, with sessionType 2,
        // fromHistory false and no askArgs: ((5 * 31 + 2) * 31 + 0) * 31 + 0 = 150877.
        result = 31 * result + (askArgs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionSingleQuestionChatFragment(sessionId=$sessionId, sessionType=$sessionType, fromHistory=$fromHistory, askArgs=$askArgs)"
    }
}
