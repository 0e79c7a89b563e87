package language

import app.hybrid.ErrorCode
import app.launch.AppPreferences
import com.quadalio.aihomework.core.hybrid.ChangeLanguageAction
import com.quadalio.aihomework.utils.LocaleUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * A language picked through the page's [action]: it becomes the app's, the page is answered, and
 * the app starts again in that language.
 */
class ChangeLanguageCoroutine(
    private val action: ChangeLanguageAction,
    private val language: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppPreferences.localeLanguage = language
        withContext(Dispatchers.Main) {
            action.sendResult(ErrorCode.SUCCESS)
            LocaleUtils.refreshLocale(true)
        }
    }
}
