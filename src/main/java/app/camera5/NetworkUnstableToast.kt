/*
 * Fetches a string resource through the fragment and shows it as a message toast when the suspend
 * block runs.
 */
package app.camera5

import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.quadalio.aihomework.utils.AdsInteractionGuideHelper
import kotlinx.coroutines.CoroutineScope

class NetworkUnstableToast(private val fragment: BaseCameraFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val string: String = fragment.getString(2131952183)
        AdsInteractionGuideHelper.showMessageToast(string)
    }
}
