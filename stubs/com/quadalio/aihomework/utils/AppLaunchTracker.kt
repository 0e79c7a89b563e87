// Smallest version of src/main/java/com/quadalio/aihomework/utils/AppLaunchTracker.kt, whose log writer
// waits on BaseUtilConfig: the operation costs that LocaleUtils records; goes when that file builds.
package com.quadalio.aihomework.utils

object AppLaunchTracker {
    private val appOperationCosts = HashMap<String, Long>()

    fun recordAppOperationCost(cost: Long, event: String) {
        // The first cost recorded for a key wins; later ones are dropped.
        if (!appOperationCosts.containsKey(event)) {
            appOperationCosts[event] = cost
        }
    }
}
