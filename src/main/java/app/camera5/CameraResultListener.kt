/*
 * Fragment-result callback for a BaseCameraFragment, with kind picking the handler. Kind 0 reads
 * ARGUMENT_CAMERA_FROM and passes it to setTabTag; any other kind reads ARGUMENT_CAMERA_SCAN and
 * forwards it to handleCameraScanResult.
 */
package app.camera5

import android.os.Bundle
import android.util.Log
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import app.chat.LogUtil2 as LogUtil
internal class CameraResultListener(
    private val fragment: BaseCameraFragment,
    private val kind: Int
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                val from = bundle.getString("ARGUMENT_CAMERA_FROM")
                LogUtil.log("BaseCameraFragment", "jumpToCameraFragment :$from")
                // A missing key yields null, which is passed to setTabTag unchanged.
                fragment.setTabTag(from)
            }
            else -> {
                Log.e(
                    "MainChatFragment",
                    "initSendContentObserver: requestKey ->$requestKey"
                )
                // A scan result is handled only when the key holds a non-null string.
                bundle.getString("ARGUMENT_CAMERA_SCAN")?.let {
                    fragment.handleCameraScanResult(it)
                }
            }
        }
    }
}
