/*
 * Builds the same argument Bundle as HomeIxmeRioAction, with "wholePageCard" and "bundle", but
 * uses a different action id. A destination reached through either action can therefore read both
 * keys the same way. The arguments getter builds a new Bundle on every read, and equality depends
 * on both fields.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.WholePageDirectionArgs
import androidx.navigation.NavDirections
import java.io.Serializable

class IxmeRioAction(
    val wholePageCard: WholePageDirectionArgs,
    val bundle: Bundle
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_ixmeRioFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(WholePageDirectionArgs::class.java)) {
                result.putParcelable("wholePageCard", this.wholePageCard as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WholePageDirectionArgs::class.java)) {
                result.putSerializable("wholePageCard", this.wholePageCard as Serializable)
            } else {
                throw UnsupportedOperationException("${WholePageDirectionArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // Bundle is Parcelable on Android, so the nested Bundle is always stored with
            // putParcelable, and the exception branch cannot fire for it.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putParcelable("bundle", this.bundle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable("bundle", this.bundle as Serializable)
            } else {
                throw UnsupportedOperationException("${Bundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as IxmeRioAction

        if (wholePageCard != other.wholePageCard) return false
        // Bundle keeps the default reference equality, so equal contents in different instances
        // still make the actions unequal.
        if (bundle != other.bundle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = wholePageCard.hashCode()
        result = 31 * result + bundle.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionGlobalIxmeRioFragment(wholePageCard=$wholePageCard, bundle=$bundle)"
    }
}
