/*
 * Collects recent sessions for the given id into the viewModel until the flow ends or is
 * cancelled.
 */
package app.tools

import app.mine.SurveyStatusCollector

class SummaryUrlCollectJob(private val viewModel: HistoryListViewModel, private val summaryUrl: String) {
    suspend fun run() {
        val repo = viewModel.dbRepository
        repo.fetchRecentSessions(summaryUrl)
            .collect(SurveyStatusCollector(viewModel, 4))
    }
}
