package dialog

import android.content.Context
import android.provider.Settings
import androidx.appcompat.app.AppCompatDialog

/** The one loading dialog the app keeps on screen, and the overlay permission check. */
object DialogUtils {

    /** The loading dialog now showing; whoever shows a new one dismisses and replaces it. */
    @JvmField
    var loadingDialog: AppCompatDialog? = null

    /** Whether the app may draw over other apps (the floating search ball needs it). */
    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)
}
