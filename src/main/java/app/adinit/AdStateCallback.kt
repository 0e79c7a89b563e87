/*
 * A Boolean callback that runs the wrapped action whatever the result.
 */
package app.adinit

class AdStateCallback(
    private val state: Int,
    private val callback: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        callback()
    }
}
