package mf

/**
 * Presents a string-keyed map as a j_2, delegating reads to it; equality compares the map with the
 * other object, so it can equal a plain Map.
 */
class w_2(content: Map<String, j_2>) : j_2(),
    Map<String, j_2> by content {
    val n: Map<String, j_2> = content

    override fun equals(other: Any?): Boolean = n == other

    override fun hashCode(): Int = n.hashCode()

    override fun toString() = n.entries.joinToString(
        separator = ",",
        prefix = "{",
        postfix = "}",
        transform = l_2.v
    )
}
