package app.mine

import kotlinx.coroutines.CoroutineScope

/**
 * Runs fetchSurveyStatus, the same call as MineSurveyStatusLoadJob.
 */
class MineSurveyStatusRefreshJob(private val context: MineViewModel4Points) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        context.fetchSurveyStatus()
    }

}
