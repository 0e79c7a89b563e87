/*
 * invoke returns Unit for every index with no side effect; the four @JvmField instances give Java
 * and Kotlin callers shared objects to pass.
 */
package app.hybrid

// Shared no-op callbacks.
class UnitLambda(private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val NOOP_0 = UnitLambda(0)

        @JvmField
        val NOOP_1 = UnitLambda(1)

        @JvmField
        val NOOP_2 = UnitLambda(2)

        @JvmField
        val NOOP_3 = UnitLambda(3)
    }
}
