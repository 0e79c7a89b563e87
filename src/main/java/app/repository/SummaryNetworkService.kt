package app.repository

import com.quadalio.aihomework.data.network.BusinessServices
import com.quadalio.aihomework.data.network.model.PageOcrAckReq
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import com.quadalio.aihomework.utils.KeyboardLogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The summary and whole-page calls. Like NetworkRepository, a call that throws is logged and
 * answers null, so callers treat null as "request failed".
 */
class SummaryNetworkService(private val businessSvc: BusinessServices) {

    /** State of the summary task taskId; polled until the summary is done. */
    suspend fun getSummaryStatus(taskId: String): Response<*>? = call {
        businessSvc.requestWithStringThreeInts(taskId, 0, 0, 0)
    }

    /** Confirms the questions found on a whole page; the answer holds the ask message id. */
    suspend fun pageOcrAck(req: PageOcrAckReq): Response<IxmeRioReq>? = call {
        businessSvc.pageOcrAck(req)
    }

    private suspend fun <T> call(block: suspend () -> T): T? = try {
        withContext(Dispatchers.IO) { block() }
    } catch (t: Throwable) {
        KeyboardLogUtil.d("exception: ${t.message}", "SummaryNetworkService")
        null
    }
}
