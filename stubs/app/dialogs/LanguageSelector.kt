// Smallest version of the chat part's LanguageSelector (the translate target language: the device's
// language by default, picked from the app's language list): only what the camera's translate bar
// calls. Goes when the real file builds: it waits on the bottom sheet factory it names
// (app.sheet.BottomSheetFactory) and its LanguageBottomSheetDialogView, which the tree lacks.
package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.core.ServiceLocator
import app.launch.AppPreferences
import com.quadalio.aihomework.R
import java.util.Locale

object LanguageSelector {
    /** The device's language, by its English name. */
    val currentLanguage: String
        get() = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)

    /** Lists the app's languages; the one picked becomes the translate target and is handed to [onClose]. */
    fun showLanguageDialog(activity: Activity, language: String? = null, onClose: (String) -> Unit) {
        val languages = ServiceLocator.appContext.getString(R.string.language_list_all).split(",").map { it.trim() }
        AlertDialog.Builder(activity)
            .setItems(languages.toTypedArray()) { _, which ->
                AppPreferences.translateTo = languages[which]
                onClose(languages[which])
            }
            .show()
    }
}
