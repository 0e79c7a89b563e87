/*
 * Debug row for the front-end page base URL, stored in AppPreferences and edited through a dialog
 * bound to this object.
 */
package app.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.launch.AppPreferences
import com.quadalio.aihomework.databinding.DialogDebugFeBaseUrlBinding
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.views.DisplayTextProvider

object FeBaseUrlItem : DebugItemBase(0) {

    private val label = AppCommonUtils.wrapAsText("FE BaseUrl")

    override val title: DisplayTextProvider get() {
        val baseUrl = AppPreferences.fePageBaseUrl
        return AppCommonUtils.wrapAsText(baseUrl.takeUnless {
            it.isBlank()
        } ?: "file:///android_asset/")
    }

    override val description: DisplayTextProvider get() = label

    /**
     * Persists the new base URL and raises property change 4. A non-String value throws on the
     * cast.
     */
    override fun setValue(value: Any?) {
        AppPreferences.fePageBaseUrl = value as String
        notifyPropertyChanged(4)
    }

    /**
     * Seed for the dialog input, read once at first use and not refreshed by setValue.
     */
    var baseUrl = AppPreferences.fePageBaseUrl

    override val inputValue: String? get() = baseUrl

    override fun createView(context: Context): View {
        return DialogDebugFeBaseUrlBinding.inflate(
            LayoutInflater.from(context)
        ).also {
            it.data = this
        }.root
    }
}
