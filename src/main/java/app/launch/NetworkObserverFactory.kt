package app.launch

import androidx.lifecycle.MutableLiveData
import app.core.ServiceLocator
import com.quadalio.aihomework.utils.NetworkObserver

/**
 * Creates a LiveData holding the network state and starts a NetworkObserver that updates it.
 */
object NetworkObserverFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        // Starts as false, meaning offline, until the first callback.
        val networkState = MutableLiveData(false)
        NetworkObserver(ServiceLocator.appContext) { connected ->
            networkState.postValue(connected)
        }.start()
        return networkState
    }
}
