/*
 * Sends the delete-history request through the shared API service and logs the result under the
 * clear-history dialog tag. Nothing is returned to the caller.
 */
package app.dialogs

import app.chat.LogUtil2
import app.core.ServiceLocator
import com.quadalio.aihomework.data.network.model.DeleteMessageHistoryRequest
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.clearMessageHistory(deleteRequest: DeleteMessageHistoryRequest) {
    val result = ServiceLocator.apiServices.deleteMessageHistory(deleteRequest)
    LogUtil2.log("ClearChatMessageHistoryDialog", "deleteMessageHistory $result")
}
