/*
 * Describes a navigation step with a result flag and an optional source string. Each read of
 * arguments copies them into a fresh Bundle under "needResult" and "from", and equality and
 * hashing use both values.
 */
package app.navigation.action

import android.os.Bundle
import com.quadalio.aihomework.R
import androidx.navigation.NavDirections

class LoginAction(val needResult: Boolean, val from: String?) : NavDirections {
    override val actionId: Int
        get() = R.id.action_login_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("needResult", this.needResult)
            // A null from is stored as an explicit null value under "from", so the key is always
            // present in the Bundle.
            result.putString("from", this.from)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as LoginAction

        if (needResult != other.needResult) return false
        if (from != other.from) return false

        return true
    }

    override fun hashCode(): Int {
        // The Boolean counts as 1 or 0. For example, needResult = true with from = null gives 31 *
        // 1 + 0 = 31.
        var result = if (needResult) 1 else 0
        result = 31 * result + (from?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionLoginFragment(needResult=$needResult, from=$from)"
    }
}
