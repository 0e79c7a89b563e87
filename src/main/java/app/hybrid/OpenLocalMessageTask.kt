/*
 * Looks up a stored message on the IO dispatcher and then, depending on the host screen, either
 * answers the JavaScript callback or navigates. When no message is found, or its content is not
 * WholePageContent, the method returns without calling the callback. Navigation runs
 * WholePageNavigateLambda on the main dispatcher with the NavigationActivity, the content and the
 * message.
 */
package app.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.ui.web.WebFragment
import app.core.ServiceLocator
import app.repository.queryMessageByLocalId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Finds the message by local id. Outside a WebFragment the callback gets an empty
// object; otherwise a whole-page message is opened on the main thread.
class OpenLocalMessageTask(
    private val localId: String,
    private val activity: Activity,
    private val callback: JsCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = ServiceLocator.repository
        val message = withContext(Dispatchers.IO) { repository.queryMessageByLocalId(localId) }
            ?: return

        val navigation = activity as? NavigationActivity
        // An activity that is not a NavigationActivity also takes this branch, because
        // navigation?.currentFragment() is then null, and null is not a WebFragment.
        if (navigation?.currentFragment() !is WebFragment) {
            callback.call(JSONObject())
            return
        }

        val content = message.content as? MessageContent.WholePageContent ?: return
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, WholePageNavigateLambda(navigation, content, message, null) as suspend CoroutineScope.() -> Unit)
    }
}
