/*
 * Collects the surveyStatus flow into a type-0 SurveyStatusCollector bound to the MineViewModel,
 * suspending while the flow keeps emitting.
 */
package app.mine

import com.quadalio.aihomework.data.config.surveyStatus
import kotlinx.coroutines.CoroutineScope

class SurveyStatusCollectJob(private val context: MineViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        surveyStatus.collect(SurveyStatusCollector(context, 0))
    }

}
