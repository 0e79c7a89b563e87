package grade

import app.core.ServiceLocator
import app.launch.AppPreferences
import app.repository.setGradeCall
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sends the grade the user picked ([source] 2: the grade dialog) to the server, which keeps it for the account. */
class GradeUploadTask(
    @Suppress("UNUSED_PARAMETER") source: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ServiceLocator.apiServices.setGradeCall(AppPreferences.gradeSelectedIdRecord2)
    }
}
