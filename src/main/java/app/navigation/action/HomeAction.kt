/*
 * Describes a single navigation step that the navigation component can run with its fixed action
 * id, carrying an optional HomeDirectionArgs under the key "homeDirection". A new Bundle is built
 * on every read of arguments, so changes made to a returned Bundle never reach this object.
 * Equality, hashing and toString all depend only on that one value.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import androidx.navigation.NavDirections
import java.io.Serializable

class HomeAction(val homeDirection: HomeDirectionArgs?) : NavDirections {
    override val actionId: Int
        get() = R.id.action_initFragment_to_home_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the declared class, not on the value, so a null homeDirection
            // still goes down the chosen branch and is stored as a null entry under
            // "homeDirection". If the class matched neither branch, no entry would be written at
            // all.
            if (Parcelable::class.java.isAssignableFrom(HomeDirectionArgs::class.java)) {
                result.putParcelable("homeDirection", this.homeDirection as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(HomeDirectionArgs::class.java)) {
                result.putSerializable("homeDirection", this.homeDirection as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as HomeAction

        if (homeDirection != other.homeDirection) return false

        return true
    }

    override fun hashCode(): Int {
        return homeDirection?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActionInitFragmentToHomeFragment(homeDirection=$homeDirection)"
    }
}
