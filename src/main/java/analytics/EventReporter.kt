package analytics

import com.dradenor.nlog.statistics.Statistics

/** Reports an event with its key-value pairs to the app's statistics. */
object EventReporter {
    fun report(event: String, vararg params: String?) = Statistics.onNlogStatEvent(event, *params)
}
