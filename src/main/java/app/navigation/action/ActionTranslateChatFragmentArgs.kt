/*
 * Navigation directions for the translate chat action. The constructor takes the session id, the
 * history flag and optional PhotoChatAskArgs, while sessionType is fixed at -24000. Each read of
 * arguments builds a new Bundle. Under the key "askArgs" it stores the ask arguments as Parcelable
 * or Serializable, depending on which interface the class implements at runtime. equals and
 * hashCode cover all four values.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.PhotoChatAskArgs
import androidx.navigation.NavDirections
import java.io.Serializable

class ActionTranslateChatFragmentArgs(
    val sessionId: String,
    val fromHistory: Boolean,
    val askArgs: PhotoChatAskArgs?,
) : NavDirections {
    /**
     * This is a constant rather than a parameter, so every instance sends -24000.
     */
    val sessionType = -24000

    override val actionId: Int get() = R.id.action_translate_chat_fragment

    override val arguments: Bundle get() = Bundle().apply {
        // The class check runs on PhotoChatAskArgs itself, not on the value, so a null askArgs is
        // still put as a null entry under "askArgs". If the class is neither Parcelable nor
        // Serializable, the key is left out entirely.
        if (Parcelable::class.java.isAssignableFrom(PhotoChatAskArgs::class.java)) {
            putParcelable("askArgs", this@ActionTranslateChatFragmentArgs.askArgs as
                    Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PhotoChatAskArgs::class.java)) {
            putSerializable("askArgs", this@ActionTranslateChatFragmentArgs.askArgs as
                    Serializable?)
        }
        putString("sessionId", this@ActionTranslateChatFragmentArgs.sessionId)
        putInt("sessionType", this@ActionTranslateChatFragmentArgs.sessionType)
        putBoolean("fromHistory", this@ActionTranslateChatFragmentArgs.fromHistory)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionTranslateChatFragmentArgs) return false

        if (sessionId != other.sessionId) return false
        if (sessionType != other.sessionType) return false
        if (fromHistory != other.fromHistory) return false
        // This uses askArgs's own equals; two null values count as equal.
        if (askArgs != other.askArgs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + sessionType
        result = 31 * result + (if (fromHistory) 1 else 0)
        // A null askArgs adds 0 to the hash, so it matches another instance whose askArgs is also
        // null.
        result = 31 * result + (askArgs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionTranslateChatFragment(" +
                "sessionId=$sessionId, " +
                "sessionType=$sessionType, " +
                "fromHistory=$fromHistory, " +
                "askArgs=$askArgs)"
    }

}
