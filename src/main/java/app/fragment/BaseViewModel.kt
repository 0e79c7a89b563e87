package app.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.command.NavigateAction
import app.command.PopBackStackAction
import kotlinx.coroutines.launch
import com.quadalio.aihomework.arch.UIActivity

/**
 * The view model of a screen. It sends [UiAction]s and navigations to its screen with [emitState];
 * the screen runs each one once, in the order sent, while its view exists.
 */
abstract class BaseViewModel : ViewModel() {

    private val pending = ArrayDeque<Any>()
    private val actionsData = MutableLiveData<Int>()

    /** Changes whenever something was sent; the screen then takes it with [takeActions]. */
    val actions: LiveData<Int> get() = actionsData

    /** Sends [action] to the screen. */
    fun emitState(action: UiAction) = send(action)

    /** Asks the screen's activity to navigate. */
    fun emitState(directions: NavDirections) = send(directions)

    fun postAction(action: UiAction) = send(action)

    /** Asks the screen's activity to navigate; [clearBackStack] first pops the current destination. */
    fun navigate(directions: NavDirections, clearBackStack: Boolean = false) =
        send(NavigateAction(directions, clearBackStack))

    /** Asks the screen's activity to pop back to [destinationId]. */
    fun popBackStack(destinationId: Int, inclusive: Boolean) = send(PopBackStackAction(destinationId, inclusive))

    fun dispatch(action: UiAction) = send(action)

    /** The screen's back button: its activity goes back as on the back key. */
    fun onBackClick() = send(BackAction)

    /** Told when the network comes ([available]) or goes; nothing by default. */
    open fun onNetworkChanged(available: Boolean) {
    }

    /** Work a screen's model does before its screen shows; none by default. */
    open suspend fun prepare() {
    }

    /** Loads the screen's data again; nothing by default. */
    open suspend fun refreshData() {
    }

    /** Loads the screen's data again in the model's scope, as the user asked (a tap on the page's header). */
    fun emitRefresh() {
        viewModelScope.launch { refreshData() }
    }

    /** Told when the screen shows ([visible] true) or hides; nothing by default. */
    open fun onVisible(visible: Boolean) {
    }

    private fun send(item: Any) {
        val size = synchronized(pending) {
            pending.addLast(item)
            pending.size
        }
        actionsData.postValue(size)
    }

    /** What was sent since the last call, oldest first: [UiAction]s and [NavDirections]. */
    fun takeActions(): List<Any> = synchronized(pending) {
        val list = pending.toList()
        pending.clear()
        list
    }
}

/** Goes back on the screen's activity, as the back key does. */
private object BackAction : UiAction(), ActivityAction {
    override fun execute(activity: UIActivity<*>) = activity.onBackPressed()
}
