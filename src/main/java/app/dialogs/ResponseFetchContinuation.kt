/*
 * Suspends for fetchActivityConfig(id), then calls block with the response in a new coroutine on
 * AppCoroutineScopes.scope.
 */
package app.dialogs

import app.core.ServiceLocator
import com.quadalio.aihomework.utils.AppCoroutineScopes
import com.quadalio.aihomework.data.network.model.Response
import kotlinx.coroutines.launch

suspend fun fetchResponse(id: Int, block: (Response<*>?) -> Unit) {
    val response = ServiceLocator.apiServices.fetchActivityConfig(id)
    AppCoroutineScopes.scope.launch { block.invoke(response) }
}
