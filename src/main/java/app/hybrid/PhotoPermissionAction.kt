/*
 * Chooses by kind between encoding the latest screenshot and replying with a permission error.
 */
package app.hybrid

import com.quadalio.aihomework.core.hybrid.BaseBusinessAction
import com.quadalio.aihomework.core.hybrid.RecentScreenshots
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class PhotoPermissionAction(
    private val data: RecentScreenshots,
    private val args: JSONObject,
    private val kind: Int,
) {
    fun run() {
        when (kind) {
            // Kind 0 starts the encoding on the Default dispatcher in the shared action scope; any
            // other kind sends NO_PERMISSION at once.
            0 -> BaseBusinessAction.scope.launch(Dispatchers.Default) {
                PhotoEncoder(data, args).encode()
            }
            else -> {
                data.sendResult(
                    ErrorCode.NO_PERMISSION,
                    args,
                )
            }
        }
    }
}
