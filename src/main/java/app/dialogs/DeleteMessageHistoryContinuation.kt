/*
 * Suspends on the API service's deleteMessageHistory call and logs the response under the same tag
 * that clearMessageHistory uses. The response is not passed back.
 */
package app.dialogs

import app.chat.LogUtil2
import app.core.ServiceLocator
import com.quadalio.aihomework.data.network.model.DeleteMessageHistoryRequest
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deleteMessageHistory(request: DeleteMessageHistoryRequest) {
    val response = ServiceLocator.apiServices.deleteMessageHistory(request)
    LogUtil2.log("ClearChatMessageHistoryDialog", "deleteMessageHistory $response")
}
