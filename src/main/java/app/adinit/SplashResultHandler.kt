/*
 * Stores every value it receives into the shared ObjectRef, replacing the previous one.
 */
package app.adinit

import kotlin.jvm.internal.Ref

class SplashResultHandler(
    private val kind: Int,
    private val result: Ref.ObjectRef<Any>,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        result.element = value
    }
}
