/*
 * Coroutine body that calls fetchSurveyStatus on the given MineViewModel4Points; the scope
 * argument is unused.
 */
package app.mine

import kotlinx.coroutines.CoroutineScope

class MineSurveyStatusLoadJob(private val context: MineViewModel4Points) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        context.fetchSurveyStatus()
    }

}
