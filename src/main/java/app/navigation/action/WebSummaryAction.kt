/*
 * Wraps a required WebSummaryDirectionArgs for a fixed navigation action, writing it under
 * "webSummaryArgs" into a new Bundle on every read of arguments. The destination has to read the
 * same key. Two instances are equal only when their args are equal.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.WebSummaryDirectionArgs
import androidx.navigation.NavDirections
import java.io.Serializable

class WebSummaryAction(val webSummaryArgs: WebSummaryDirectionArgs) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_webSummaryFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable wins when the class implements both interfaces. When it implements
            // neither, the failure shows up only when navigation reads arguments, not when the
            // action is constructed.
            if (Parcelable::class.java.isAssignableFrom(WebSummaryDirectionArgs::class.java)) {
                result.putParcelable("webSummaryArgs", this.webSummaryArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WebSummaryDirectionArgs::class.java)) {
                result.putSerializable("webSummaryArgs", this.webSummaryArgs as Serializable)
            } else {
                throw UnsupportedOperationException("${WebSummaryDirectionArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as WebSummaryAction

        if (webSummaryArgs != other.webSummaryArgs) return false

        return true
    }

    override fun hashCode(): Int {
        // Delegating to the single field keeps hashCode in line with equals.
        return webSummaryArgs.hashCode()
    }

    override fun toString(): String {
        return "ActionGlobalWebSummaryFragment(webSummaryArgs=$webSummaryArgs)"
    }
}
