/*
 * Worker that carries one of two jobs, picked by which constructor built it. Mode 0 hands a result
 * back to the AdIdWorker held by an AdIdTask. AdIdTask posts this mode to the main handler after
 * its own work runs. Mode 1 is the timeout check for an AbTestRequest. If the request is still
 * pending, it marks the request timed out. When PrefsUtils has entries, it also cancels the Volley
 * request and logs a statistics event. It always reports OVERTIME to the request's callback.
 */
package tasks

import abtest.AbTestCode
import abtest.AbTestRequest
import abtest.PrefsUtils
import android.util.Log
import com.android.volley.Request
import com.syronix.baseutil.BaseUtilConfig
import com.dradenor.nlog.statistics.Statistics
import task.Worker

class AbTestTimeoutTask : Worker {
    /**
     * 0 means the AdIdTask hand-off and 1 means the AbTestRequest timeout; work treats any value
     * other than 0 as the timeout case.
     */
    val mode: Int
    val target: Any?
    val payload: Any?

    // for AdIdTask
    constructor(task: AdIdTask?, payload: Any?) : super() {
        this.mode = 0
        this.target = task
        this.payload = payload
    }

    // for AbTestRequest
    constructor(request: AbTestRequest?, volleyRequest: Request<*>?) : super() {
        // In this mode payload holds the AbTestRequest and target holds the Volley request, the
        // reverse of the parameter order.
        this.mode = 1
        this.payload = request
        this.target = volleyRequest
    }

    override fun work() {
        when (this.mode) {
            // The payload given to the constructor is forwarded unchanged to the worker's post.
            0 -> {
                (this.target as AdIdTask).payload
                    .let { it as AdIdWorker }
                    .post(this.payload)
            }
            else -> {
                val abTest = this.payload as AbTestRequest
                // A request that has already completed is left alone, so a late timeout has no
                // effect.
                if (abTest.isPending()) {
                    val str = "AbTestRequest callback timeout: ${System.currentTimeMillis()}"
                    if (BaseUtilConfig.appContext != null) { Log.e("ABLog", str) }
                    AbTestRequest.onTimeout(abTest)

                    // The Volley request is cancelled and the stat event sent only when PrefsUtils
                    // reports at least one entry.
                    if (PrefsUtils.entries().isNotEmpty()) {
                        (this.target as Request<*>?)?.cancel()
                        Statistics.onNlogStatEvent(
                            "ABTEST_DT_ERROR_TIMEOUT", "experimentinfo", ""
                        )
                        if (BaseUtilConfig.appContext != null) { Log.e("ABLog", "AbTestStat " + " key " + "ABTEST_DT_ERROR_TIMEOUT" + "  info: ") }

                    }
                    // The callback is optional; OVERTIME is still reported when the PrefsUtils
                    // branch was skipped.
                    abTest.callback?.onAbTestCode(AbTestCode.OVERTIME)

                }
            }
        }
    }
}
