package app.mark

import androidx.lifecycle.viewModelScope
import app.fragment.BaseViewModel
import app.repository.NetworkRepository
import app.core.ServiceLocator
import app.user.UserManager
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.data.database.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** What is done with a bridge call once the marks page's model has answered it: told whether it had an answer. */
typealias ExecuteFunction = (Any?) -> Unit

/**
 * The model of the marks page: the answers the user marked (kept in the message store with their
 * mark time), handed to the page when it has loaded, and the page's bridge calls.
 */
class MarkViewModel(private val apiServices: NetworkRepository) : BaseViewModel() {

    var args = MarkFragmentArgs("mark", 0)

    /** The messages the page shows, in the order they were handed to it. */
    val messages = mutableListOf<Message>()

    /** The answers the user marked, the last marked first. */
    suspend fun fetchHistory(): List<Message> =
        ServiceLocator.repository.fetchMarkMessages(UserManager.getUidString())

    /** Answers a bridge call of the page ([result] null when the model had none) on the main thread. */
    fun markActionFinished(action: String, result: JSONObject?, callback: JsCallback?, executeFunction: ExecuteFunction) {
        viewModelScope.launch(
            block = MarkActionFinished(action, result, callback, executeFunction, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
