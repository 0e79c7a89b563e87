/*
 * A one-argument function that casts its argument to Number and calls toInt, then drops the
 * result.
 */
package writing.chat

class UnitLambda(
    val arity: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (arity) {
            // Both branches do the same thing; a null or non-Number argument throws.
            0 -> (p1 as Number).toInt()
            else -> (p1 as Number).toInt()
        }
    }

    companion object {
        val ZERO_ARITY_INSTANCE = UnitLambda(0)
        val ONE_ARITY_INSTANCE = UnitLambda(1)
    }
}
