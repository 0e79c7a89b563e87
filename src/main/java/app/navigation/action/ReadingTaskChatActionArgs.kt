/*
 * Sends a MultipleImagesChatDirectionArgs value to the global reading task chat action, written
 * into a new Bundle under "readingTaskChatDirectionArgs". MultiplePageChatActionArgs uses the same
 * type and key, so the two requests carry identical payloads and differ only in actionId.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs
import java.io.Serializable

class ReadingTaskChatActionArgs(
  val readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs
) : NavDirections {
  override val actionId: Int = R.id.action_global_reading_task_chat_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check uses the declared class rather than the runtime object, so a subclass that adds
      // Parcelable is still written by whichever branch the declared type selects.
      if (Parcelable::class.java.isAssignableFrom(MultipleImagesChatDirectionArgs::class.java)) {
        result.putParcelable("readingTaskChatDirectionArgs", this.readingTaskChatDirectionArgs as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MultipleImagesChatDirectionArgs::class.java)) {
        result.putSerializable("readingTaskChatDirectionArgs", this.readingTaskChatDirectionArgs as
            Serializable)
      } else {
        throw UnsupportedOperationException(MultipleImagesChatDirectionArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Equality needs the exact class, so a MultiplePageChatActionArgs with the same value is not
    // equal.
    if (other !is ReadingTaskChatActionArgs) return false
    if (readingTaskChatDirectionArgs != other.readingTaskChatDirectionArgs) return false
    return true
  }

  override fun hashCode(): Int = readingTaskChatDirectionArgs.hashCode()

  override fun toString(): String =
      "ActionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs=$readingTaskChatDirectionArgs)"
}
