/*
 * Wraps a required WriteEssayChatDirectionArgs for a fixed navigation action and puts it under
 * "writingArgs" in a new Bundle on every read of arguments. Equality, hashing and text output
 * depend only on that value.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.WriteEssayChatDirectionArgs
import androidx.navigation.NavDirections
import java.io.Serializable

class WriteEssayChatAction(val writingArgs: WriteEssayChatDirectionArgs) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_writeEssayChatFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the declared class, so every instance takes the same branch. If
            // the class implements neither interface, reading arguments throws
            // UnsupportedOperationException instead of returning a Bundle.
            if (Parcelable::class.java.isAssignableFrom(WriteEssayChatDirectionArgs::class.java)) {
                result.putParcelable("writingArgs", this.writingArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WriteEssayChatDirectionArgs::class.java)) {
                result.putSerializable("writingArgs", this.writingArgs as Serializable)
            } else {
                throw UnsupportedOperationException("${WriteEssayChatDirectionArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as WriteEssayChatAction

        if (writingArgs != other.writingArgs) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing only writingArgs matches equals, so two actions holding equal args always give
        // the same hash.
        return writingArgs.hashCode()
    }

    override fun toString(): String {
        return "ActionGlobalWriteEssayChatFragment(writingArgs=$writingArgs)"
    }
}
