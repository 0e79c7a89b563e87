/*
 * Number callback with no observable effect: every index branch only converts the argument to Int
 * and discards the result.
 */
package app.chat

class NoOpIntCallback(
    val index: Int,
) : Function1<Number, Unit> {
    // 空 lambda，不做任何处理
    override fun invoke(p1: Number) {
        // 空 lambda，不做任何处理
        when (index) {
            0 -> p1.toInt()
            1 -> p1.toInt()
            2 -> p1.toInt()
            3 -> p1.toInt()
            else -> p1.toInt()
        }
    }
    companion object {
        @JvmField
        val SUMMARY_PADDING_CALLBACK = NoOpIntCallback(0)
        @JvmField
        val NO_OP_INT = NoOpIntCallback(1)
        @JvmField
        val IGNORE_INT = NoOpIntCallback(2)
        @JvmField
        val SKIP_INT = NoOpIntCallback(3)
        @JvmField
        val DISCARD_INT = NoOpIntCallback(4)
    }
}
