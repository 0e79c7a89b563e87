/*
 * Carries a single non-null url string to the global subscribe action. arguments always contains
 * exactly one key, "url", and equality and hashing follow that string.
 */
package app.navigation.action

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R

class SubscribeActionArgs(
  val url: String
) : NavDirections {
  override val actionId: Int = R.id.action_global_subscribe_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubscribeActionArgs) return false
    if (url != other.url) return false
    return true
  }

  override fun hashCode(): Int = url.hashCode()

  override fun toString(): String =
      "ActionGlobalSubscribeFragment(url=$url)"
}
