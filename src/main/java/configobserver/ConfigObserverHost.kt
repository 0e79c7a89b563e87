package configobserver

import androidx.lifecycle.LifecycleOwner
import com.quadalio.aihomework.data.network.model.InitConfigResponse

/** A screen that follows the init config for as long as its lifecycle lasts. */
interface ConfigObserverHost : LifecycleOwner {

    /** Collects the host's own state; runs in the host's lifecycle scope. */
    suspend fun collectState()

    /** Takes the init config each time it changes while the host is started. */
    fun onInitConfigChanged(config: InitConfigResponse?)
}
