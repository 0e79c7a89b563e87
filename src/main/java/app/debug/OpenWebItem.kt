/*
 * Debug row holding a URL typed by the user. DebugActionHandler.handleOpenUrl reads url from this
 * row to open the page.
 */
package app.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.quadalio.aihomework.databinding.DialogDebugOpenWebFragmentBinding
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.views.DisplayTextProvider

object OpenWebItem : DebugItemBase(0) {

    private val label = AppCommonUtils.wrapAsText("输入url打开web页")
    override val title: DisplayTextProvider get() {
        return AppCommonUtils.wrapAsText(url)
    }

    override val description: DisplayTextProvider get() = label

    /**
     * Only the in-memory url changes. Nothing is persisted, so the value is lost when the process
     * ends.
     */
    override fun setValue(value: Any?) {
        url = value as String
        notifyPropertyChanged(4)
    }

    var url = ""
    /**
     * Copies url at initialisation, so the dialog input starts empty and is not updated by later
     * setValue calls.
     */
    var defaultUrl = url

    override val inputValue: String? get() = defaultUrl

    override fun createView(context: Context): View {
        return DialogDebugOpenWebFragmentBinding.inflate(
            LayoutInflater.from(context)
        ).also {
            it.data = this
        }.root
    }
}
