/*
 * A callable that logs the GUB_081 statistics event when its type is 0 and does nothing for any
 * other type. Shared instances exist for types 0 and 1.
 */
package app.chat

import com.dradenor.nlog.statistics.Statistics

class StatEventReporter(private val type: Int) : () -> Unit {

    override fun invoke() {
        if (type == 0) {
            Statistics.onNlogStatEvent("GUB_081", "failedsource", "4")
        }
    }

    companion object {
        @JvmField
        val REPORT_ZERO = StatEventReporter(0)

        @JvmField
        val REPORT_ONE = StatEventReporter(1)
    }
}
