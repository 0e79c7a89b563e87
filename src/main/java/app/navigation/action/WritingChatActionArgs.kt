/*
 * Sends a session id, a history flag and a fixed session type to the global writing chat action.
 * sessionType is not a constructor parameter, so every instance writes the same value and it never
 * distinguishes two instances in equals or hashCode.
 */
package app.navigation.action

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R

class WritingChatActionArgs(
  val sessionId: String,
  val fromHistory: Boolean
) : NavDirections {
  val sessionType: Int = -25000

  override val actionId: Int = R.id.action_global_writing_chat_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("sessionId", this.sessionId)
      result.putInt("sessionType", this.sessionType)
      result.putBoolean("fromHistory", this.fromHistory)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WritingChatActionArgs) return false
    if (sessionId != other.sessionId) return false
    if (sessionType != other.sessionType) return false
    if (fromHistory != other.fromHistory) return false
    return true
  }

  /**
   * For sessionId "a" (hash 97) with fromHistory true, the steps give 31*97 - 25000 = -21993, then
   * 31*(-21993) + 1 = -681782.
   */
  override fun hashCode(): Int {
    var result = sessionId.hashCode()
    result = 31 * result + sessionType
    result = 31 * result + (if (fromHistory) 1 else 0)
    return result
  }

  override fun toString(): String =
      "ActionWritingChatFragment(sessionId=$sessionId, sessionType=$sessionType, fromHistory=$fromHistory)"
}
