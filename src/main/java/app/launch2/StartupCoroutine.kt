/*
 * Schedules clearing of all notifications after 3000 ms through the application context, routes
 * the saved intent, then updates grade card stats on the main dispatcher.
 */
package app.launch2

import android.content.Context
import android.app.NotificationManager
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.MainThreadUtil as MainThreadPoster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.startup() {
    val appContext = application
    MainThreadPoster.mainHandler.postDelayed(
        Runnable {
            (appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        },
        3000L
    )

    MainActivity.routeIntent(this, savedIntent)

    // The caller's dispatcher is not fixed here, so the switch makes gradeCardStats run on the
    // main thread.
    withContext(Dispatchers.Main) {
        gradeCardStats()
    }
}
