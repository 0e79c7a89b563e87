/*
 * A function object that takes a nullable Int and ignores it.
 */
package capture

internal class IntegerIgnoreLambda : (Int?) -> Unit {
    override fun invoke(integer: Int?) {}
}
