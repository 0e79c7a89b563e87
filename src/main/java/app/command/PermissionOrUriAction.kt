/*
 * Starts either a PDF picker or a permission request on an activity. The constructor used decides
 * which.
 */
package app.command

import com.quadalio.aihomework.arch.ContentResultCallback
import com.quadalio.aihomework.arch.UIActivity
import com.quadalio.aihomework.ui.tools.ToolsTabViewModel.UriCallback
import app.fragment.ActivityAction
import app.fragment.UiAction

/**
 * kind records which constructor ran. Its value tells execute which cast to apply to callback.
 */
class PermissionOrUriAction : UiAction, ActivityAction {
    val kind: Int
    /**
     * For a permission request this field holds the permission name, not a MIME type.
     */
    val mimeType: String
    val callback: Any

    constructor(permission: String, callback: (Boolean) -> Unit) : super() {
        kind = 1
        mimeType = permission
        this.callback = callback
    }

    /**
     * The PDF path always uses the fixed type application/pdf.
     */
    constructor(callback: UriCallback) : super() {
        kind = 0
        mimeType = "application/pdf"
        this.callback = callback
    }

    override fun execute(activity: UIActivity<*>) {
        callback.let {
            when (kind) {
                0 -> {
                    // The cast assumes the UriCallback passed in is also a ContentResultCallback.
                    // Otherwise it throws ClassCastException.
                    activity.openPdfUri(mimeType, it as ContentResultCallback)
                }
                else -> {
                    // Kind 1 was set by the constructor that takes a (Boolean) -> Unit callback.
                    @Suppress("UNCHECKED_CAST")
                    activity.requestPermissions(
                        mimeType,
                        it as (Boolean) -> Unit
                    )
                }
            }
        }
    }
}
