/*
 * Emits true on the viewModel's visibleFlow, then logs a statistics event.
 */
package app.tools

import com.dradenor.nlog.statistics.Statistics

class VisibleEventEmitJob(private val viewModel: HistoryListViewModel) {
    suspend fun run() {
        viewModel.visibleFlow.emit(true)
        Statistics.onNlogStatEvent("I1R_012")
    }
}
