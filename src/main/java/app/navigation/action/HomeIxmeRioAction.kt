/*
 * Carries a WholePageDirectionArgs and a nested Bundle through one fixed navigation action. Each
 * read of arguments builds a new Bundle that holds the args under "wholePageCard" and the nested
 * Bundle under "bundle". The wholePageCard entry is written first, so if its class fails the type
 * check, the exception is thrown before the nested Bundle is looked at.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.WholePageDirectionArgs
import androidx.navigation.NavDirections
import java.io.Serializable

class HomeIxmeRioAction(
    val wholePageCard: WholePageDirectionArgs,
    val bundle: Bundle
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_home_fragment_to_whole_page_search_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(WholePageDirectionArgs::class.java)) {
                result.putParcelable("wholePageCard", this.wholePageCard as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WholePageDirectionArgs::class.java)) {
                result.putSerializable("wholePageCard", this.wholePageCard as Serializable)
            } else {
                throw UnsupportedOperationException(WholePageDirectionArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Bundle implements Parcelable, so this branch always runs. The Serializable branch
            // and the throw below it are never reached for this argument.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putParcelable("bundle", this.bundle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable("bundle", this.bundle as Serializable)
            } else {
                throw UnsupportedOperationException(Bundle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as HomeIxmeRioAction

        if (wholePageCard != other.wholePageCard) return false
        // Bundle does not override equals, so this is a reference comparison. Two actions built
        // with separate Bundle instances holding the same contents are not equal.
        if (bundle != other.bundle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = wholePageCard.hashCode()
        // The usual 31-multiplier combination, applied in field order. For example, with a
        // wholePageCard hash of 1 and a bundle hash of 2, the result is 31 * 1 + 2 = 33.
        result = 31 * result + bundle.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionHomeFragmentToIxmeRioFragment(wholePageCard=$wholePageCard, bundle=$bundle)"
    }
}
