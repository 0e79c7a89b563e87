/*
 * Fetches the init config once, saves it as JSON on the view model, and optionally applies the
 * saved copy.
 */
package app.launch2

import app.chat.LogUtil2
import app.core.ServiceLocator
import com.quadalio.aihomework.utils.AppCoroutineScopes
import com.dradenor.gson.GsonUtils

class RequestAppConfigCoroutine(
    private val viewModel: MainViewModel,
    private val refreshAfterSave: Boolean
) {

    suspend operator fun invoke() {
        val resp = ServiceLocator.apiServices.getInitConfig()
        AppCoroutineScopes.scope
        LogUtil2.log("MainViewModel", "requestAppConfig ${resp?.data}")
        // A null or failed response leaves the stored config unchanged.
        if (resp != null && resp.success) {
            val initConfigResponse = resp.data
            val json = GsonUtils.toJsonSafe(initConfigResponse)
            viewModel.initConfigData = json
            // The periodic refresh passes false, so it only stores.
            if (refreshAfterSave) {
                viewModel.applyInitConfig(viewModel.initConfigData)
            }
        }
    }
}
