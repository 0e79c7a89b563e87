/*
 * A callback that takes no arguments and does nothing; the two shared instances differ only in
 * their stored kind value.
 */
package app.core

class EmptyUnitAction(val kind: Int) : Function0<Unit> {
    override fun invoke() {}

    companion object {
        @JvmField
        val ZERO_INSTANCE = EmptyUnitAction(0)

        @JvmField
        val ONE_INSTANCE = EmptyUnitAction(1)
    }
}
