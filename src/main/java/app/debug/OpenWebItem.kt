package app.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.quadalio.aihomework.databinding.DialogDebugOpenWebFragmentBinding
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.views.DisplayTextProvider

object OpenWebItem : DebugItemBase<String>(0) {

    private val title = AppCommonUtils.wrapAsText("输入url打开web页")
    override fun getSummary(): DisplayTextProvider {
        return AppCommonUtils.wrapAsText(url)
    }

    override fun getTitle(): DisplayTextProvider = title

    override fun setValue(value: String) {
        url = value
        notifyPropertyChanged(4)
    }

    /**
     * Starts empty; handleOpenUrl skips parsing only on null, so an empty url still goes through
     * the support check.
     */
    var url = ""
    /**
     * Copied from url at init, so it stays empty even after setValue changes url.
     */
    var defaultUrl = url

    override fun getInitialInput(): String = defaultUrl

    override fun createView(context: Context): View {
        return DialogDebugOpenWebFragmentBinding.inflate(
            LayoutInflater.from(context)
        ).also {
            it.data = this
        }.root
    }
}
