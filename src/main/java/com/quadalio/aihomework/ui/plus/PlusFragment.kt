package com.quadalio.aihomework.ui.plus

import android.os.Bundle
import android.view.View
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.InheritedLazyFragment
import com.quadalio.aihomework.databinding.FragmentPlusBinding
import app.theme.ThemeConfig
import density.DensityUtils as DensityUtil
import app.launch.AppPreferences

class PlusFragment : InheritedLazyFragment<FragmentPlusBinding>() {

    companion object

    /**
     * The view model is resolved on first access rather than at construction, so the fragment is
     * attached to its holder before the provider runs. NONE skips locking because access stays on
     * the main thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, PlusViewModelInitializer(null, this))

    override fun getViewModel(): PlusViewModel = viewModelLazy.value

    override fun getLayoutId(): Int = R.layout.fragment_plus

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPlusPage()
    }

    private fun loadPlusPage() {
        var theme = if (ThemeConfig.isDarkMode) {
            "dark"
        } else {
            ""
        }
        // The theme value is "dark" only in dark mode and otherwise empty; the page reads these
        // query parameters to hide its title and go full screen.
        val param = "ZybHideTitle=1&ZybScreenFull=1&appLanguageCode=${AppPreferences.appLanguageCode}&theme=$theme"
        val url = "file:///android_asset/chat/plus/index.html?$param"
        binding.wbPlus.loadUrl(url)
    }

    /**
     * 顶部偏移减去 16dp
     */
    override fun getTopOffset(): Int = super.getTopOffset() - DensityUtil.dp2px(16f)
}
