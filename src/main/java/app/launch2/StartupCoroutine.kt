package app.launch2

import androidx.activity.b_2
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.MainThreadUtil as MainThreadPoster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Schedules the delayed main-thread task, routes the saved intent, then updates grade card stats
 * on the main thread.
 */
suspend fun MainActivity.startup() {
    val appContext = application
    MainThreadPoster.mainHandler.postDelayed(
        b_2(appContext, 7),
        3000L
    )

    MainActivity.routeIntent(this, savedIntent)

    // gradeCardStats runs on the main dispatcher, whatever dispatcher called this function.
    withContext(Dispatchers.Main) {
        gradeCardStats()
    }
}
