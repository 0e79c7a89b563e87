/*
 * Suspends while collecting surveyStatus until the flow completes or the coroutine is cancelled.
 * Each value goes to SurveyStatusCollector index 1.
 */
package app.mine

import com.quadalio.aihomework.data.config.surveyStatus
import kotlinx.coroutines.CoroutineScope

// 持续收集问卷状态
class SurveyStatusCollect4PointsJob(val viewModel: MineViewModel4Points) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        surveyStatus.collect(SurveyStatusCollector(viewModel, 1))
    }
}
