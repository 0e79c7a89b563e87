/*
 * Worker with two modes chosen by an integer. Mode 0 runs an AdIdWorker on the current thread. It
 * then posts an AbTestTimeoutTask to the main handler, which delivers the result back to that
 * worker. Any other mode takes element 0 of a string array as the gaid and publishes it to
 * statistics, network parameters and stored preferences.
 */
package tasks

import app.launch.AppPreferences
import com.baidu.homework.common.net.Net
import com.quadalio.aihomework.lib_homework.tasks.StatisticsManagerInitializer
import com.dradenor.nlog.statistics.Statistics
import com.quadalio.aihomework.utils.MainThreadUtil
import task.Worker

class AdIdTask(val payload: Any?, val mode: Int) : Worker() {

    override fun work() {
        when (this.mode) {
            0 -> {
                val res = (this.payload as AdIdWorker).work()
                // Passing this task lets AbTestTimeoutTask reach the same AdIdWorker through
                // payload on the main thread.
                MainThreadUtil.mainHandler.post(AbTestTimeoutTask(this@AdIdTask, res))
            }
            else -> {
                Statistics.setGlobalProperties("googleADID",
                    (this.payload as Array<String>)[0])
                Net.setCommonParams("gaid",
                    (this.payload as Array<String>)[0])
                StatisticsManagerInitializer.gaid = (this.payload as Array<String>)[0]
                // Reads the value just assigned above, so these two lines must stay in this order.
                AppPreferences.gaid = StatisticsManagerInitializer.gaid
            }
        }
    }
}
