package startup

import android.app.Application
import app.init.AdvertisingIdTask
import app.launch.AppPreferences
import task.TaskUtils
import tasks.AdIdTask
import tasks.AdIdWorker

/** Start-up work put off until MainActivity's main thread is first idle. */
object DeferredInitializer {

    fun initialize(application: Application) {
        // The Google advertising id is read off the main thread (a blocking Play services call);
        // the statistics, the requests and the settings take it on the main thread. Where it cannot
        // be read, the one known before is kept.
        val holder = arrayOf(AppPreferences.gaid)
        TaskUtils.execute(AdIdTask(object : AdIdWorker() {
            override fun work(): Any? {
                AdvertisingIdTask(holder).work()
                return holder
            }

            override fun post(result: Any?) {
                AdIdTask(result, 1).work()
            }
        }, 0))
    }
}
