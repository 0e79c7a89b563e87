/*
 * Runs inside a coroutine and pushes one value into the shared surveyStatus flow, which
 * SurveyStatusCollect4PointsJob collects.
 */
package app.mine

import app.chat.LogUtil2
import com.quadalio.aihomework.data.config.surveyStatus
import com.quadalio.aihomework.data.network.model.Response
import kotlinx.coroutines.CoroutineScope

// 用接口返回的数据更新问卷状态
class SurveyStatusQuery(val response: Response<*>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = response.data
        // Null or non-Boolean data counts as false.
        val surveyFinish = (data as? Boolean) ?: false
        surveyStatus.emit(surveyFinish)
        LogUtil2.info("MineViewModel4Points", "querySurveyStatus surveyStatus emit value:" + surveyStatus)
    }
}
