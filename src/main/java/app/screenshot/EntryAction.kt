/*
 * Handles a back stack entry by first setting both shared flags to true and then asking the
 * controller to pop that entry with the merge flag and deque.
 */
package app.screenshot

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class EntryAction(
    @JvmField val first: Ref.BooleanRef,
    @JvmField val second: Ref.BooleanRef,
    @JvmField val owner: NavController,
    @JvmField val merge: Boolean,
    @JvmField val map: ArrayDeque<*>,
) : Lambda<Unit>(1), (NavBackStackEntry) -> Unit {

    override fun invoke(entry: NavBackStackEntry) {
        first.element = true
        second.element = true
        owner.popEntryFromBackStack(entry, merge, map)
    }
}
