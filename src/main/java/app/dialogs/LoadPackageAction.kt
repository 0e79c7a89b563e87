package app.dialogs

import app.core.ServiceLocator
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the user's grade from the server (after start, or when the signed-in user changed) and
 * hands it to [callback]: 0 when the server has none, null when the request failed. [forceQuery]
 * marks the second ask that [GradeFetchCallback] makes when the server had no grade.
 */
class LoadPackageAction(private val forceQuery: Boolean, private val callback: (Int?) -> Unit) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = runCatching { ServiceLocator.apiServices.businessService.getGrade(if (forceQuery) 1 else 0) }.getOrNull()
        val grade = ((response?.data as? Map<*, *>)?.get("grade") as? Number)?.toInt() ?: 0
        callback(if (response?.success == true) grade else null)
    }
}
