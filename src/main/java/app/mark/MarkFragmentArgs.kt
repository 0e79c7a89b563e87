/*
 * Holds the mark screen's type string and historyFrom value.
 */
package app.mark

data class MarkFragmentArgs(
    val type: String,
    val historyFrom: Int
)
