/*
 * Fetches postUrl through the ActionDialog's networkRepository, then passes the response and both
 * callbacks to handleResponse.
 */
package app.hybrid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchResponseCoroutine(updateCookie: ActionDialog, postUrl: String, onReceiveValue: Function2<Any?, Any?, Any?>, onCallbackJsonException: Function1<Any?, Any?>) {
    val response = updateCookie.networkRepository.fetch(postUrl)
    // The response is handled on the main dispatcher.
    withContext(Dispatchers.Main) {
        (HybridX5WebClientNoActivity.handleResponse(response, onReceiveValue, onCallbackJsonException))
    }
}
