/*
 * Runnable that emits a ListItemChangeAction of the stored flag and type into the view model's
 * state.
 */
package ixmerio

import app.command.ListItemChangeAction

internal class SearchPostRunnable(
    private val host: IxmeRioViewModel,
    private val original: Boolean,
    private val type: Int
) : Runnable {
    override fun run() {
        host.emitState(ListItemChangeAction(original, type))
    }
}
