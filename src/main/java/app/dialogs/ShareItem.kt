/*
 * Holds one share target's name and drawable resources, package name and copy-link flag; two items
 * are equal only when all four fields match.
 */
package app.dialogs

class ShareItem(
    val nameID: Int,
    val drawableId: Int,
    val packageName: String,
    val isCopyLink: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareItem) return false
        if (packageName != other.packageName) return false
        if (nameID != other.nameID) return false
        if (drawableId != other.drawableId) return false
        return isCopyLink == other.isCopyLink
    }

    override fun hashCode(): Int {
        // The hash starts from packageName and folds in nameID, drawableId and the flag (1 or 0),
        // multiplying by 31 before each step. It stays consistent with equals because it uses the
        // same fields.
        var result = packageName.hashCode()
        result = result * 31 + nameID
        result = result * 31 + drawableId
        result = result * 31 + if (isCopyLink) 1 else 0
        return result
    }

    override fun toString(): String =
        "ShareItem(packageName=$packageName, nameID=$nameID, drawableId=$drawableId, isCopyLink=$isCopyLink)"
}
