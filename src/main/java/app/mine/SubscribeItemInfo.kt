/*
 * Holds the text of one subscribe row with value equality over all five properties, and prints
 * itself as JSON through the shared Gson instance. isCompleted and isInteractive are fixed at
 * false and true, so only desText, btnText and delayMillis vary between instances.
 */
package app.mine

import app.core.ServiceLocator

class SubscribeItemInfo(val delayMillis: Long = 0L) {

    var desText: String = ""

    var btnText: String = ""

    val isCompleted: Boolean = false

    val isInteractive: Boolean = true

    override fun toString(): String {
        return "SubscribeItemInfo, " +
                "${ServiceLocator.gson.toJson(this)}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscribeItemInfo) return false

        if (desText != other.desText) return false
        if (btnText != other.btnText) return false
        if (isCompleted != other.isCompleted) return false
        if (isInteractive != other.isInteractive) return false
        if (delayMillis != other.delayMillis) return false

        return true
    }

    /**
     * desText and btnText are mutable, so changing them after storing the object in a hash set or
     * as a map key changes its hash.
     */
    override fun hashCode(): Int {
        var result = desText.hashCode()
        result = 31 * result + btnText.hashCode()
        result = 31 * result + (if (isCompleted) 1 else 0)
        result = 31 * result + (if (isInteractive) 1 else 0)
        result = 31 * result + delayMillis.hashCode()
        return result
    }

}
