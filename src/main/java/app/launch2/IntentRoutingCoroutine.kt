/*
 * Suspending helper that passes the activity and its current intent to MainActivity.routeIntent.
 */
package app.launch2

import com.quadalio.aihomework.ui.MainActivity

internal suspend fun MainActivity.intentRouting() {
    MainActivity.routeIntent(this, intent)
}
