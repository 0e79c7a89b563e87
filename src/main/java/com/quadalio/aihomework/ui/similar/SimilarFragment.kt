/*
 * Shows a web view that loads the bundled chat page in "similar" mode, with the app language code
 * and the theme passed in the URL fragment. The fragment's arguments go to the view model, and the
 * view model also receives the page's actions through the action listener. Scripts passed to
 * onEvalJavascript run in the same web view. When the view is torn down, the page is blanked and
 * the web view destroyed.
 */
package com.quadalio.aihomework.ui.similar

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import globals.AppGlobals
import app.fragment.BaseBindingFragment
import app.fragment.BaseViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentSimilarBinding
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.utils.UiStateUtils
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import app.launch.AppPreferences
import app.cachepolicy.CachePolicy

class SimilarFragment : BaseBindingFragment<FragmentSimilarBinding>() {
    companion object {
        const val INITIAL_STATE = 0
    }

    override fun getLayoutId() = R.layout.fragment_similar
    /**
     * The view model is created on first access without locking, and ViewModelProvider(this)
     * scopes it to this fragment.
     */
    private val viewModel: SimilarViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[SimilarViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no argument bundle.
        viewModel.args = SimilarFragmentArgs.fromBundle(requireArguments())
        mBinding.viewModel = viewModel
        val backgroundColor = if (DarkModeUtils.isUseNightStyle()) {
            AppGlobals.context().getColor(R.color.kb_dark_background)
        } else {
            AppGlobals.context().getColor(R.color.kb_background)
        }
        mBinding.similarWebView.setBackgroundColor(backgroundColor)
        mBinding.similarWebView.setAllowFileSchema(true)
        mBinding.similarWebView.setCacheStrategy(CachePolicy.NO_CACHE)
        // In night style the URL ends with "&theme=dark"; otherwise it ends with "&theme=" and an
        // empty value.
        val theme = if (DarkModeUtils.isUseNightStyle()) {
            "dark"
        } else {
            ""
        }

        mBinding.similarWebView.loadUrl("file:///android_asset/chat/index.html#similar?appLanguageCode=${AppPreferences.appLanguageCode}&theme=$theme")
        // Each page action is forwarded with an empty completion lambda.
        mBinding.similarWebView.addActionListener { action, params, callback -> viewModel.handleFEAction(action, params, callback) {} }
        mBinding.similarWebView.setPageStatusListener(null)
        UiStateUtils.setState(false)
    }

    override fun onEvalJavascript(script: String) {
        super.onEvalJavascript(script)
        Log.e("SimilarFragment", "onEvalJavascript.start, script: $script")
        // Logs once before and once after evaluation, with the script's result value.
        mBinding.similarWebView.evaluateJavascript(script) { value ->
            Log.e("SimilarFragment", "onEvalJavascript.end, script: $script, value: $value")
        }
    }

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Tears down the web view and logs the page-leave statistic.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The page is replaced with an empty HTML document, then history is cleared and the view
        // destroyed.
        mBinding.similarWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mBinding.similarWebView.clearHistory()
        mBinding.similarWebView.destroy()
        Statistics.onNlogStatEvent("H2O_005")
    }
}
