package app.dialogs

import app.core.ServiceLocator
import kotlinx.coroutines.launch

/**
 * Calls the API with [refresh] as 1 or 0 and hands the response to [callback] in a new coroutine.
 */
internal suspend fun loadPackageAction(refresh: Boolean, callback: Function1<Any, Unit>) {
    val api = ServiceLocator.apiServices
    // The boolean is sent as position 1 for refresh and 0 otherwise.
    val response = api.requestByPosition(if (refresh) 1 else 0)
    SelectGradeUtils.scope.launch { callback(response) }
}
