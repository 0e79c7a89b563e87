/*
 * Shows a bundled HTML page in a web view and lets that page call into native code. Once the view
 * exists, loadPlusPage builds the page URL from the current language and theme, registers a bridge
 * listener and loads the page. Every bridge action is logged and then handed to handleNativeEvent
 * off the main thread, together with this fragment and the page's callback. The public suspend
 * methods are what that handler can call back into: each one switches to the main thread to change
 * a dialog and returns an empty JSONObject as the reply to the page.
 */
package com.quadalio.aihomework.ui.plus

import android.os.Bundle
import android.view.View
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.InheritedLazyFragment
import com.quadalio.aihomework.databinding.FragmentPlusBinding
import app.theme.ThemeConfig
import density.DensityUtils as DensityUtil
import app.launch.AppPreferences
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.dranetor.DismissDialogSuspend
import app.dranetor.handleNativeEvent
import app.dranetor.showLoadingDialog
import app.dranetor.showPurchaseFailedDialog
import com.baidu.homework.common.ui.widget.JsBridgeHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PlusFragment : InheritedLazyFragment<FragmentPlusBinding>() {

    companion object

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first getViewModel call must not race
     * another thread; the initializer uses this fragment as the store with no key.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, PlusViewModelInitializer(null, this))

    override fun getViewModel(): PlusViewModel = viewModelLazy.value

    override fun getLayoutId(): Int = R.layout.fragment_plus

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPlusPage()
    }

    private fun loadPlusPage() {
        // In dark mode this is "dark"; otherwise the page gets theme with no value, e.g.
        // "...&appLanguageCode=en&theme=".
        var theme = if (ThemeConfig.isDarkMode) {
            "dark"
        } else {
            ""
        }
        val param = "ZybHideTitle=1&ZybScreenFull=1&appLanguageCode=${AppPreferences.appLanguageCode}&theme=$theme"
        val url = "file:///android_asset/chat/plus/index.html?$param"
        // This runs on each onViewCreated, so a recreated view registers its own listener on its
        // own web view.
        binding.wbPlus.addActionListener(JsBridgeHandler { action, params, callback ->
            LogUtil2.info("PlusFragment", "handleWebViewAction action=$action, params=$params")
            // The handler is launched on Dispatchers.IO in the scope from getSessionManager(), not
            // on the main thread; that is why the dialog methods below switch back to Main
            // themselves.
            ServiceLocator.getSessionManager().launch(Dispatchers.IO) { handleNativeEvent(action, this@PlusFragment, params, callback) }
        })
        binding.wbPlus.loadUrl(url)
    }

    /** The page's purchase failed: the retry dialog; [point] is the page's statistics parameters. */
    suspend fun showNativeRetryDialog(point: String): JSONObject =
        withContext(Dispatchers.Main) { showPurchaseFailedDialog(point); JSONObject() }

    /**
     * Dialogs must be touched on the main thread; the empty JSONObject is the value handed back as
     * the bridge reply.
     */
    suspend fun showNativeLoading(): JSONObject = withContext(Dispatchers.Main) { showLoadingDialog(); JSONObject() }

    @Suppress("UNCHECKED_CAST")
    suspend fun hideNativeLoading(): JSONObject {
        // DismissDialogSuspend is cast to a suspend block and run on Main; its arguments are
        // passed as they stand.
        withContext(Dispatchers.Main, DismissDialogSuspend(2, null) as suspend CoroutineScope.() -> Unit)
        return JSONObject()
    }

    /**
     * 顶部偏移减去 16dp
     */
    override fun getTopOffset(): Int = super.getTopOffset() - DensityUtil.dp2px(16f)
}
