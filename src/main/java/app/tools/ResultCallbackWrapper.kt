/*
 * A callback whose kind decides how the event is read: kind 0 expects a LoginStateChangedEvent and
 * starts SetUserIdJob, any other kind expects a Uri and starts CopyPdfToCacheJob on IO. An event
 * of another type throws on the cast.
 */
package app.tools

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.utils.CuuidHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.user.LoginStateChangedEvent
import app.user.UserManager

class ResultCallbackWrapper(private val kind: Int, private val viewModel: HistoryListViewModel) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        if (kind == 0) {
            val e = event as LoginStateChangedEvent
            // Logouts and events with a non-positive timestamp are ignored.
            if (!e.isLogin || e.timestamp <= 0) return
            val targetId = UserManager.getUserLiveData().value?.uid ?: CuuidHelper.getAdId()
            viewModel.viewModelScope.launch {
                SetUserIdJob(viewModel, targetId).run()
            }
        } else {
            val uri = event as Uri
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                CopyPdfToCacheJob(uri, viewModel).run()
            }
        }
    }
}
