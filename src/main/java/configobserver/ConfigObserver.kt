package configobserver

import androidx.lifecycle.Observer
import com.quadalio.aihomework.data.network.model.InitConfigResponse

/** Hands each init config to its host. */
class ConfigObserver(private val host: ConfigObserverHost) : Observer<InitConfigResponse?> {
    override fun onChanged(value: InitConfigResponse?) {
        host.onInitConfigChanged(value)
    }
}
