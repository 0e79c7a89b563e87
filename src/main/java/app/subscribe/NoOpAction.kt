/*
 * Supplies one shared zero-argument action that does nothing when invoked.
 */
package app.subscribe

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
