/*
 * Builds the navigation request for the global summary chat action from one
 * SummaryChatPageDirectionArgs value. Each read of arguments creates a new Bundle with the value
 * under "summaryChatPageDirectionArgs", so changes to a returned Bundle do not affect later reads.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.SummaryChatPageDirectionArgs
import java.io.Serializable

class SummaryChatActionArgs(
  val summaryChatPageDirectionArgs: SummaryChatPageDirectionArgs
) : NavDirections {
  override val actionId: Int = R.id.action_global_summary_chat_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable wins when the type implements both interfaces. The Serializable branch runs
      // only when the type is not Parcelable, and neither branch leads to the exception below.
      if (Parcelable::class.java.isAssignableFrom(SummaryChatPageDirectionArgs::class.java)) {
        result.putParcelable("summaryChatPageDirectionArgs", this.summaryChatPageDirectionArgs as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SummaryChatPageDirectionArgs::class.java)) {
        result.putSerializable("summaryChatPageDirectionArgs", this.summaryChatPageDirectionArgs as
            Serializable)
      } else {
        throw UnsupportedOperationException(SummaryChatPageDirectionArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SummaryChatActionArgs) return false
    if (summaryChatPageDirectionArgs != other.summaryChatPageDirectionArgs) return false
    return true
  }

  /**
   * Matches equals by using only the wrapped value's hash.
   */
  override fun hashCode(): Int = summaryChatPageDirectionArgs.hashCode()

  override fun toString(): String =
      "ActionGlobalSummaryChatFragment(summaryChatPageDirectionArgs=$summaryChatPageDirectionArgs)"
}
