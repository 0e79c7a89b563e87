/*
 * Debug row that shows the current business domain as its title and changes it through a dialog
 * whose layout is bound to this object.
 */
package app.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.params.InternalParams
import app.launch.AppPreferences
import app.util.PreferenceHelper
import com.quadalio.aihomework.databinding.DialogDebugEnvBinding
import com.quadalio.aihomework.lib_homework.perference.CommonPreference
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.views.DisplayTextProvider

object DebugEnvItem : DebugItemBase(0) {

    private val label = AppCommonUtils.wrapAsText("ship env")

    override val title: DisplayTextProvider get() {
        return AppCommonUtils.wrapAsText(AppPreferences.currentBusinessDomain)
    }

    override val description: DisplayTextProvider get() = label

    /**
     * Stores the chosen domain, clears the saved SERVER_VC_NAME, refreshes InternalParams and then
     * raises property change 4. A non-String value makes the cast throw before anything is stored.
     */
    override fun setValue(value: Any?) {
        AppPreferences.currentBusinessDomain = value as String
        PreferenceHelper.putString(CommonPreference.SERVER_VC_NAME, "")
        InternalParams.refresh()
        notifyPropertyChanged(4)
    }

    /**
     * Seed for the dialog input. It is read once when the object is first used and is not updated
     * by setValue, so it can lag behind the stored domain.
     */
    var envName = AppPreferences.currentBusinessDomain

    override val inputValue: String? get() = envName

    override fun createView(context: Context): View {
        return DialogDebugEnvBinding.inflate(
            LayoutInflater.from(context)
        ).also {
            it.data = this
        }.root
    }
}
