/*
 * Describes a navigation step that carries an Int, historyFrom, together with a fixed type string.
 * Each read of arguments writes "type" and "historyFrom" into a fresh Bundle.
 */
package app.navigation.action

import android.os.Bundle
import com.quadalio.aihomework.R
import androidx.navigation.NavDirections

class MarkAction(val historyFrom: Int) : NavDirections {
    override val actionId: Int
        get() = R.id.action_home_fragment_to_mark_fragment

    /**
     * Every instance is given the same value, so only historyFrom can make two MarkActions differ
     * in equals or hashCode.
     */
    val type: String = "mark"

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("type", this.type)
            result.putInt("historyFrom", this.historyFrom)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as MarkAction

        if (type != other.type) return false
        if (historyFrom != other.historyFrom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // For example, "mark".hashCode() is 3344077, so historyFrom = 2 gives 31 * 3344077 + 2 =
        // 103666389, which still fits in an Int.
        result = 31 * result + historyFrom
        return result
    }

    override fun toString(): String {
        return "ActionHomeFragmentToMarkFragment(type=$type, historyFrom=$historyFrom)"
    }
}
