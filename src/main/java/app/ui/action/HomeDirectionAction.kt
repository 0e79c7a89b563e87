/*
 * A navigation action to the home fragment that carries an optional HomeDirectionArgs. Its
 * arguments getter builds a fresh Bundle on every read, and equality and hashing depend only on
 * homeDirection.
 */
package app.ui.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import java.io.Serializable

class HomeDirectionAction(val homeDirection: HomeDirectionArgs?) : NavDirections {

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The check looks at the class, not the instance, so a null homeDirection is still
            // stored under the key as null. Parcelable is tried first, then Serializable.
            if (Parcelable::class.java.isAssignableFrom(HomeDirectionArgs::class.java)) {
                bundle.putParcelable("homeDirection", this.homeDirection as Parcelable?)
                return bundle
            }
            if (Serializable::class.java.isAssignableFrom(HomeDirectionArgs::class.java)) {
                bundle.putSerializable("homeDirection", this.homeDirection as Serializable?)
                return bundle
            }
            // If the class is neither Parcelable nor Serializable, the bundle comes back empty.
            return bundle
        }

    override val actionId: Int
        get() = R.id.action_to_homeFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HomeDirectionAction) {
            return false
        }
        if (this.homeDirection != other.homeDirection) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null homeDirection hashes to 0, which matches equals treating two null values as
        // equal.
        val hashCode = this.homeDirection?.hashCode() ?: 0
        return hashCode
    }

    override fun toString(): String {
        return "ActionToHomeFragment(homeDirection=" + this.homeDirection + ")"
    }
}
